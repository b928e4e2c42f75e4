/*
 * Handles a user's reading submission and the video derived from it, plus plain create, read,
 * update and delete of reading records. insertUserRead takes a Redis lock per user id, checks the
 * courseware and inserts the reading. For courseware type 0, it mixes the user's audio onto the
 * courseware's original video with ffmpeg, uploads the result to Aliyun OSS and stores its URL. It
 * then writes the score onto the reading, inserts the attached assessment linked to the new
 * reading id and increments the ware's read count, all in one transaction. The list query attaches
 * each reading's Ware after a paged lookup.
 */
package com.simple.system.service.impl;

import com.aliyun.oss.OSSClient;
import com.aliyun.oss.model.ObjectMetadata;
import com.simple.common.constant.BaseConstant;
import com.simple.common.core.domain.AjaxResult;
import com.simple.common.core.page.TableDataInfo;
import com.simple.common.utils.DateUtils;
import com.simple.common.utils.OssUtil;
import com.simple.common.utils.PageUtils;
import com.simple.common.utils.RedisHelper;
import com.simple.system.domain.UserRead;
import com.simple.system.domain.UserReadAssessment;
import com.simple.system.domain.Ware;
import com.simple.system.mapper.UserReadAssessmentMapper;
import com.simple.system.mapper.UserReadMapper;
import com.simple.system.mapper.WareMapper;
import com.simple.system.service.IUserReadService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/** 用户阅读Service业务层处理
 */
@Service
public class UserReadServiceImpl implements IUserReadService
{

    private static final Logger log = LoggerFactory.getLogger(UserReadServiceImpl.class);

    @Autowired
    private UserReadMapper userReadMapper;

    @Autowired
    private WareMapper wareMapper;

    /**
     * 分布式锁
     */
    @Autowired
    private RedisHelper redisHelper;

    @Autowired
    private UserReadAssessmentMapper userReadAssessmentMapper;

    /**
     * Prepended to every uploaded video's OSS key; ossUrl is then prepended to that key to form
     * the stored URL.
     */
    @Value("${aliyun.oss.file.prefix}")
    private String ossPrefix;

    @Value("${aliyun.oss.url}")
    private String ossUrl;

    /**
     * 查询用户阅读
     *
     * @param id 用户阅读主键
     * @return 用户阅读
     */
    @Override
    public UserRead selectUserReadById(Long id)
    {
        return userReadMapper.selectUserReadById(id);
    }

    /**
     * 查询用户阅读列表
     *
     * @param userRead 用户阅读
     * @return 用户阅读
     */
    @Override
    public AjaxResult selectUserReadList(UserRead userRead)
    {
        // Paging is set up right before the reading query, and the table is built from its result.
        // Rows stay UserRead objects, and the loop below attaches a Ware to each one.
        PageUtils.startPage();
        List<UserRead> userReads = userReadMapper.selectUserReadList(userRead);
        TableDataInfo dataTable = PageUtils.getDataTable(userReads);

        List<Long> wareIdList = new ArrayList<>();
        userReads.stream().forEach(r-> wareIdList.add(r.getWareId()));
        if (CollectionUtils.isNotEmpty(wareIdList)){
            List<Ware> wares = wareMapper.selectWareByIds(wareIdList);
            // toMap throws IllegalStateException if two wares share an id. A reading whose ware
            // was not returned gets a null ware.
            Map<Long, Ware> wareMap = wares.stream().collect(Collectors.toMap(Ware::getId, obj -> obj));
            for (UserRead ur: userReads){
                ur.setWare(wareMap.get(ur.getWareId()));
            }
        }


        return AjaxResult.success(dataTable);
    }

    /**
     * 新增用户阅读
     *
     * @param userRead 用户阅读
     * @return 结果
     */
    @Override
    @Transactional
    public AjaxResult insertUserRead(UserRead userRead)
    {
        // Returns before locking, so a malformed request never touches Redis.
        if (Objects.isNull(userRead.getUserReadAssessment()) || userRead.getUserReadAssessment().getScore() == null){
            return AjaxResult.error("参数错误");
        }

        UserReadAssessment userReadAssessment = userRead.getUserReadAssessment();

        String dateStr = DateUtils.dateTime();
        // The key is the lock prefix plus uid, so concurrent submissions by one user are
        // serialised while different users proceed. The stored value is the current date-time
        // string.
        boolean lock = redisHelper.lock(BaseConstant.USER_REDIS_LOCK_KEY + userRead.getUid(), dateStr, 10L);
        // A refused lock drops the request: the key is unlocked and an empty success is returned,
        // with nothing written.
        if (!lock){
            redisHelper.unLock(BaseConstant.USER_REDIS_LOCK_KEY + userRead.getUid());
            return AjaxResult.success();
        }
        // 判断wareId是否存在
        Ware ware = wareMapper.selectWareById(userRead.getWareId());
        if (ware == null){
            return AjaxResult.error("课件未找到");
        }

        // Copies the ware's type onto the reading, so the stored row and the type check below
        // agree.
        userRead.setType(ware.getType());
        // 合成视频后的url后续设置
        userRead.setCreateTime(DateUtils.getNowDate());
        // Inserted before mixing because mixVideo names its temp file and OSS key from
        // userRead.getId(), and the assessment link below uses the same id.
        userReadMapper.insertUserRead(userRead);

        // 判断类型
        if (ware.getType() == 0){
            // mixVideo returns the OSS key, such as prefix + "video/42.mp4", and ossUrl is
            // prepended to make the full address.
            String videoUrl = this.ossUrl + mixVideo(userRead.getId(), userRead.getAudio(), ware.getOriginVideo());
            userRead.setUrl(videoUrl);
            userRead.setStatus(0);
        }
        //插入评分
        userReadAssessment.setUid(userRead.getUid());
        userReadAssessment.setCreateTime(DateUtils.getNowDate());

        userRead.setScore(userReadAssessment.getScore());
        userRead.setUpdateTime(DateUtils.getNowDate());
        // A second write to the same row, carrying the score, the update time and, for type 0, the
        // url and status.
        userReadMapper.updateUserRead(userRead);
        userReadAssessment.setUserReadId(userRead.getId());
        userReadAssessmentMapper.insertUserReadAssessment(userReadAssessment);

        // ware的read_count+1
        ware.setReadCount(ware.getReadCount() + 1);
        wareMapper.updateWare(ware);

        // Carries no data, the same as the refused-lock response, so the two cannot be told apart
        // from the result alone.
        return AjaxResult.success();
    }

    // 音视频合成，上传后返回OSS路径
    private String mixVideo(Long userReadId, String audioPath, String originVideo) {

        // One temp file per reading id; id 42 gives /data/app/tmp/mpg/simple_mix_42.mp4, and "-y"
        // lets ffmpeg overwrite a leftover file with that name.
        String filePath = "/data/app/tmp/mpg/simple_mix_"+ userReadId +".mp4";
        long startTime = System.currentTimeMillis();

        // Input 0 is the original video and input 1 the audio. The video stream is copied without
        // re-encoding, the audio is encoded to AAC, and the maps keep only the first video stream
        // of input 0 and the first audio stream of input 1. String.valueOf turns a null path into
        // the text "null".
        String[] command = {"/usr/local/bin/ffmpeg", "-y",
                "-i", String.valueOf(originVideo),
                "-i", String.valueOf(audioPath),
                "-c:v", "copy", "-c:a", "aac", "-strict", "experimental",
                "-map", "0:v:0", "-map", "1:a:0",
                filePath};
        // Blocks until ffmpeg exits. A non-zero exit throws before the upload and leaves the temp
        // file in place.
        runCommand(command);

        System.out.println("mix time : " + (System.currentTimeMillis() - startTime));

        // 上传至aliyun，返回路径
        String saveOssPath = ossPrefix + "video/" + userReadId +".mp4";
        File file = new File(filePath);
        saveOss(file, saveOssPath);
        // The delete result is ignored; a file that fails to delete stays until the next mix for
        // the same id overwrites it.
        file.delete();
        log.info("save oss : {}",saveOssPath);
        return saveOssPath;
    }

    private void saveOss(File file, String saveOssPath) {
        try (InputStream in = new FileInputStream(file)) {
            long fileSize = file.length();
            log.info("fileSize : {}",fileSize);
            ObjectMetadata metadata = new ObjectMetadata();
            // For a FileInputStream just opened, available() gives the bytes remaining, normally
            // the file size. fileSize from file.length() is used only for the disposition text.
            metadata.setContentLength(in.available());
            metadata.setCacheControl("no-cache");
            metadata.setHeader("Pragma", "no-cache");
            metadata.setContentEncoding("utf-8");
            metadata.setContentDisposition("filename/filesize=" + fileSize + "Byte.");
            OSSClient ossClient = OssUtil.getInstance();
            // try-with-resources closes the stream after putObject returns, and an IOException
            // surfaces as UncheckedIOException.
            ossClient.putObject(OssUtil.BUCKETNAME, saveOssPath, in, metadata);

        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 执行外部命令并等待其结束
     *
     * @param command 命令及其参数
     */
    private void runCommand(String[] command) {
        try {
            Process process = Runtime.getRuntime().exec(command);
            log.info("start run cmd {}",String.join(" ", command));
            //启动两个线程，分别处理输入流和错误流
            new Thread() {
                @Override
                public void run() {
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line = null;
                    try {
                        while((line = in.readLine()) != null) {
                            System.out.println("output:" + line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
            new Thread() {
                @Override
                public void run() {
                    BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    String line = null;
                    try {
                        while((line = err.readLine()) != null) {
                            System.out.println("err:" + line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            err.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
            // Waits only for the process, not for the reader threads, which may still be printing
            // after it returns.
            int exitCode = process.waitFor();
            process.destroy();
            if (exitCode != 0) {
                throw new IllegalStateException("命令执行失败, exit code " + exitCode);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers further up still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /**
     * 修改用户阅读
     *
     * @param userRead 用户阅读
     * @return 结果
     */
    @Override
    public int updateUserRead(UserRead userRead)
    {
        userRead.setUpdateTime(DateUtils.getNowDate());
        return userReadMapper.updateUserRead(userRead);
    }

    /**
     * 批量删除用户阅读
     *
     * @param ids 需要删除的用户阅读主键
     * @return 结果
     */
    @Override
    public int deleteUserReadByIds(Long[] ids)
    {
        return userReadMapper.deleteUserReadByIds(ids);
    }

    /**
     * 删除用户阅读信息
     *
     * @param id 用户阅读主键
     * @return 结果
     */
    @Override
    public int deleteUserReadById(Long id)
    {
        return userReadMapper.deleteUserReadById(id);
    }
}
