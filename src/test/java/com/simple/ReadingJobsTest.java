/*
 * Runs end-to-end checks through the HTTP routes with MockMvc inside the full Spring context, so
 * the database, Redis and the OSS endpoint must be reachable. ffmpeg first generates a short video
 * and tone that ware and reading bodies point at. Helpers post JSON, create wares and readings,
 * and read back the newest reading. Serial numbers and uids derive from RUN, so reruns against the
 * same database do not collide.
 */
package com.simple;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.simple.system.service.WxInterfaceService;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** The jobs through the HTTP routes, on MariaDB, Redis and the stand-in of stubs/. */
@SpringBootTest
@AutoConfigureMockMvc
class ReadingJobsTest
{
    /**
     * Start time in milliseconds; tests add offsets from 1 to 9 so that each works with its own
     * uid.
     */
    static final long RUN = System.currentTimeMillis();
    static String video, audio;

    @Autowired
    MockMvc mvc;
    @Autowired
    WxInterfaceService wx;
    @Value("${aliyun.oss.url}")
    String ossUrl;

    /**
     * Runs once before any test and writes both files into a fresh temp directory.
     */
    @BeforeAll
    static void media() throws Exception
    {
        String dir = Files.createTempDirectory("media").toString();
        video = dir + "/v.mp4";
        audio = dir + "/a.wav";
        // lavfi synthesizes a 1-second 64x48 test pattern at 5 fps; yuv420p keeps it playable by
        // common decoders.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=1:size=64x48:rate=5", "-pix_fmt", "yuv420p", video);
        ffmpeg("-f", "lavfi", "-i", "sine=duration=1", audio);
    }

    static void ffmpeg(String... args) throws Exception
    {
        List<String> cmd = new java.util.ArrayList<>(List.of("/usr/local/bin/ffmpeg", "-y", "-loglevel", "error"));
        cmd.addAll(List.of(args));
        // ffmpeg lives at a fixed path; inheritIO shows its errors in the test log, and a nonzero
        // exit fails setup.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    JSONObject call(MockHttpServletRequestBuilder request, Object body) throws Exception
    {
        if (body != null)
        {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
        }
        // The reply is decoded as UTF-8 explicitly, so the Chinese messages compare correctly.
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    long ware(int type, int businessType) throws Exception
    {
        // The ware points at the generated video; its id comes back in data.
        Map<String, Object> ware = Map.of("type", type, "businessType", businessType, "originVideo", video);
        return call(post("/system/ware"), ware).getJSONObject("data").getLongValue("id");
    }

    static JSONObject assessment(Integer score, int speed)
    {
        // complete, accuracy and intonation are fixed at 90, 80 and 70; score may be null to test
        // validation.
        return new JSONObject().fluentPut("score", score).fluentPut("speed", speed).fluentPut("complete", 90).fluentPut("accuracy", 80).fluentPut("intonation", 70);
    }

    JSONObject read(long uid, long wareId, JSONObject assessment) throws Exception
    {
        // The assessment rides inside the reading body; when it is null, fastjson leaves the key
        // out.
        return call(post("/system/userRead"), new JSONObject().fluentPut("uid", uid).fluentPut("wareId", wareId).fluentPut("audio", audio)
                .fluentPut("userReadAssessment", assessment));
    }

    JSONObject readings(String name, long value) throws Exception
    {
        // Page 1 of size 1 holds only the newest match, while total still counts every match.
        return call(get("/system/userRead/list").param(name, "" + value).param("pageNum", "1").param("pageSize", "1"), null).getJSONObject("data");
    }

    long readId(long uid) throws Exception
    {
        return readings("uid", uid).getJSONArray("rows").getJSONObject(0).getLongValue("id");
    }

    JSONObject score(long userReadId, Integer score, int speed) throws Exception
    {
        JSONObject a = assessment(score, speed);
        a.put("userReadId", userReadId);
        return call(post("/system/assessment"), a);
    }

    @Test
    void deviceLogin() throws Exception
    {
        Map<String, Object> login = Map.of("sn", "SN" + RUN, "channelCode", "c1");
        JSONObject unknown = call(post("/user/deviceLogin"), login);
        assertEquals(200, unknown.getIntValue("code"));
        // An sn that is not whitelisted is not an error: the reply has code 200 and no data key.
        assertNull(unknown.get("data"));

        // Whitelisting the sn makes the next login register a user whose channel is the
        // channelCode.
        long id = call(post("/system/whiteList"), Map.of("sn", "SN" + RUN)).getJSONObject("data").getLongValue("id");
        JSONObject user = call(post("/user/deviceLogin"), login).getJSONObject("data");
        assertEquals("c1", user.getString("channel"));
        JSONObject row = call(get("/system/whiteList/" + id), null).getJSONObject("data");
        // Registration writes the new uid and an activation time back onto the whitelist row.
        assertEquals(user.getLong("uid"), row.getLong("uid"));
        assertNotNull(row.get("activateTime"));
        // A third login returns the same uid, so registration happens once per sn.
        assertEquals(user.getLong("uid"), call(post("/user/deviceLogin"), login).getJSONObject("data").getLong("uid"));
    }

    /**
     * Round trip for a plain CRUD route: create, read back, edit one field, find the row by its
     * new value, delete, and confirm it is gone. idName is id or uid.
     */
    void crud(String path, String idName, Map<String, Object> body, String field, Object edited) throws Exception
    {
        long id = call(post(path), body).getJSONObject("data").getLongValue(idName);
        assertEquals(body.get(field), call(get(path + "/" + id), null).getJSONObject("data").get(field));
        // The edit body holds only the key and one field; data must report 1 updated row.
        assertEquals(1, call(put(path), Map.of(idName, id, field, edited)).getIntValue("data"));
        List<JSONObject> list = call(get(path + "/list").param(field, "" + edited), null).getJSONArray("data").toJavaList(JSONObject.class);
        // Other rows may share the edited value, so the check is only that this id appears exactly
        // once.
        assertEquals(List.of(id), list.stream().map(o -> o.getLongValue(idName)).filter(i -> i == id).toList());
        assertTrue(list.stream().allMatch(o -> edited.equals(o.get(field))));
        assertEquals(1, call(delete(path + "/" + id), null).getIntValue("data"));
        // A deleted row shows as a reply with no data key.
        assertNull(call(get(path + "/" + id), null).get("data"));
    }

    @Test
    void users() throws Exception
    {
        crud("/system/user", "uid", Map.of("sn", "U" + RUN, "channel", "c1", "status", 0), "channel", "c" + RUN);
    }

    @Test
    void whiteList() throws Exception
    {
        crud("/system/whiteList", "id", Map.of("sn", "W" + RUN), "sn", "W2" + RUN);
    }

    @Test
    void wares() throws Exception
    {
        crud("/system/ware", "id", Map.of("type", 1, "businessType", 0), "businessType", 1);
    }

    @Test
    void categoryWares() throws Exception
    {
        // Two links share categoryId RUN; a third uses RUN + 1, which the filter must exclude.
        long first = ware(1, 0), second = ware(1, 1);
        for (long wareId : new long[] { first, second })
        {
            call(post("/system/categoryWare"), Map.of("categoryId", RUN, "wareId", wareId));
        }
        call(post("/system/categoryWare"), Map.of("categoryId", RUN + 1, "wareId", ware(1, 0)));
        // Page 2 of size 1 holds one row, while total counts both matching links.
        JSONObject page = call(get("/system/categoryWare/list").param("categoryId", "" + RUN).param("pageNum", "2").param("pageSize", "1"), null).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(second, page.getJSONArray("rows").getJSONObject(0).getLongValue("id"));
    }

    @Test
    void submitReadingOfVideoWare() throws Exception
    {
        long uid = RUN + 1, wareId = ware(0, 0);
        assertEquals(200, read(uid, wareId, assessment(80, 90)).getIntValue("code"));
        JSONObject reading = readings("uid", uid).getJSONArray("rows").getJSONObject(0);
        assertEquals(80, reading.getIntValue("score"));
        JSONObject stored = call(get("/system/assessment/list").param("uid", "" + uid).param("userReadId", reading.getString("id")), null).getJSONArray("data").getJSONObject(0);
        assertEquals(uid, stored.getLongValue("uid"));
        // Saving the reading raised the ware's readCount to 1.
        assertEquals(1, call(get("/system/ware/" + wareId), null).getJSONObject("data").getIntValue("readCount"));
        String url = reading.getString("url");
        // The merged result is uploaded under the OSS base URL; on failure the assertion message
        // shows the url.
        assertTrue(url.startsWith(ossUrl), url);
        try (InputStream in = new URL(url).openStream())
        {
            // Bytes 4 to 8 of an MP4 name its first box, ftyp, which shows that a real video was
            // stored.
            assertEquals("ftyp", new String(in.readNBytes(8), StandardCharsets.ISO_8859_1).substring(4));
        }
        long missing = call(post("/system/ware"), Map.of("type", 0, "businessType", 0, "originVideo", video + ".gone")).getJSONObject("data").getLongValue("id");
        // A missing source video makes the failure propagate out of MockMvc as an exception, and
        // no reading is left for that ware.
        assertThrows(Exception.class, () -> read(RUN + 9, missing, assessment(80, 90)));
        assertEquals(0, readings("wareId", missing).getIntValue("total"));
    }

    @Test
    void readingsArePagedWithTheirWare() throws Exception
    {
        long wareId = ware(1, 0);
        read(RUN + 2, wareId, assessment(60, 50));
        read(RUN + 3, wareId, assessment(70, 50));
        JSONObject page = readings("wareId", wareId);
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        assertEquals(wareId, page.getJSONArray("rows").getJSONObject(0).getJSONObject("ware").getLongValue("id"));
        // A reading of a non-video ware gets no url.
        assertNull(page.getJSONArray("rows").getJSONObject(0).getString("url"));
    }

    @Test
    void readingErrorsAndLock() throws Exception
    {
        long wareId = ware(1, 0), uid = RUN + 4;
        // A missing assessment and a missing score both get the parameter error message.
        assertEquals("参数错误", read(uid, wareId, null).getString("msg"));
        assertEquals("参数错误", read(uid, wareId, assessment(null, 50)).getString("msg"));
        assertEquals("课件未找到", read(RUN + 5, -1, assessment(60, 50)).getString("msg"));
        assertEquals(200, read(uid, wareId, assessment(60, 50)).getIntValue("code"));
        // A repeat submit by the same uid still returns 200, yet total stays 1, so no second row
        // is added.
        assertEquals(200, read(uid, wareId, assessment(70, 50)).getIntValue("code"));
        assertEquals(1, readings("uid", uid).getIntValue("total"));
    }

    @Test
    void scoringAReading() throws Exception
    {
        read(RUN + 6, ware(1, 0), assessment(60, 50));
        long readId = readId(RUN + 6);
        long id = score(readId, 70, 50).getJSONObject("data").getLongValue("id");
        assertEquals(70, call(get("/system/assessment/" + id), null).getJSONObject("data").getIntValue("score"));
        // Scoring also copies the new score onto the reading.
        assertEquals(70, call(get("/system/userRead/" + readId), null).getJSONObject("data").getIntValue("score"));
    }

    @Test
    void scoringRules() throws Exception
    {
        read(RUN + 7, ware(1, 0), assessment(60, 50));
        read(RUN + 8, ware(1, 1), assessment(60, 50));
        long read0 = readId(RUN + 7);
        long read1 = readId(RUN + 8);
        JSONObject capped = score(read0, 99, 120).getJSONObject("data");
        assertEquals(100, capped.getIntValue("speed"));
        // The stored score is not the submitted 99 but 86 for businessType 0 and 89 for
        // businessType 1; speed 120 is stored as 100.
        assertEquals(86, capped.getIntValue("score"));
        assertEquals(89, score(read1, 99, 120).getJSONObject("data").getIntValue("score"));
        // A submitted 150 with speed 50 is stored as 100, and the reading gets the same score.
        assertEquals(100, score(read1, 150, 50).getJSONObject("data").getIntValue("score"));
        assertEquals(100, call(get("/system/userRead/" + read1), null).getJSONObject("data").getIntValue("score"));
        assertEquals("参数错误", score(read1, null, 50).getString("msg"));
        // A reading id that does not exist gives code 500.
        assertEquals(500, score(-1, 60, 50).getIntValue("code"));
    }

    String refreshToken() throws Exception
    {
        assertEquals(200, call(post("/wx/accessToken"), null).getIntValue("code"));
        return call(get("/wx/accessToken"), null).getString("data");
    }

    @Test
    void accessToken() throws Exception
    {
        String first = refreshToken(), second = refreshToken();
        // Each refresh fetches a new token, and OSS then holds the latest one.
        assertNotEquals(first, second);
        try (InputStream in = new URL(ossUrl + "wxAccessToken/accessToken.txt").openStream())
        {
            assertEquals(second, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        String secret = (String) ReflectionTestUtils.getField(wx, "secret");
        // Replacing the service's secret field by reflection makes the next WeChat fetch fail.
        ReflectionTestUtils.setField(wx, "secret", "wrong");
        try
        {
            // A failed fetch still replies 200 and keeps the previous token.
            assertEquals(second, refreshToken());
        }
        finally
        {
            // Restores the field in finally, because the service bean is shared with the other
            // tests in this context.
            ReflectionTestUtils.setField(wx, "secret", secret);
        }
    }
}
