/*
 * One reading a user made of a ware: audio, output url, status and score. It also carries the ware
 * and the assessment for replies and submissions.
 */
package com.simple.system.domain;

import java.util.Date;
import lombok.Data;

/**
 * 用户阅读
 */
@Data
public class UserRead
{
    private Long id;
    private Long uid;
    private Long wareId;
    private Integer type;
    private String audio;
    private String url;
    private Integer status;
    private Integer score;
    private Date createTime;
    private Date updateTime;
    private Ware ware;
    private UserReadAssessment userReadAssessment;
}
