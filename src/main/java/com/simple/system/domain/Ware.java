/*
 * Courseware with its type, business type, source video path and the number of times it was read.
 */
package com.simple.system.domain;

import java.util.Date;
import lombok.Data;

/**
 * 课件；type为0时为视频，阅读音频合成到视频上
 */
@Data
public class Ware
{
    private Long id;
    private Integer type;
    private Integer businessType;
    private String originVideo;
    private Integer readCount;
    private Date createTime;
    private Date updateTime;
}
