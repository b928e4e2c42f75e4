/*
 * Boots the Spring application and registers each interface in com.simple.system.mapper as a
 * MyBatis mapper bean for the services to inject.
 */
package com.simple;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动程序
 */
@SpringBootApplication
@MapperScan("com.simple.system.mapper")
public class SimpleApplication
{
    public static void main(String[] args)
    {
        SpringApplication.run(SimpleApplication.class, args);
    }
}
