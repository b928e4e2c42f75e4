/*
 * Scores for one reading by one user: an overall score plus speed, completeness, accuracy and
 * intonation subscores.
 */
package com.simple.system.domain;

import java.util.Date;
import lombok.Data;

/**
 * 阅读评分
 */
@Data
public class UserReadAssessment
{
    private Long id;
    private Long uid;
    private Long userReadId;
    private Integer score;
    private Integer speed;
    private Integer complete;
    private Integer accuracy;
    private Integer intonation;
    private Date createTime;
}
