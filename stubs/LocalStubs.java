/*
 * Stand-in for Aliyun OSS and the WeChat access-token endpoint, for running the service on one machine.
 * OSS: PUT /BUCKET/KEY keeps the body in a folder, GET /BUCKET/KEY answers it (404 NoSuchKey when absent).
 * WeChat: GET /cgi-bin/token?grant_type=client_credential&appid=..&secret=.. answers a new random token
 * when appid and secret are the pair given at start, else errcode 40013.
 * Run: java stubs/LocalStubs.java PORT FOLDER APPID SECRET
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

public class LocalStubs
{
    public static void main(String[] args) throws IOException
    {
        Path root = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/cgi-bin/token", ex -> {
            String query = "&" + ex.getRequestURI().getQuery() + "&";
            boolean known = query.contains("&appid=" + args[2] + "&") && query.contains("&secret=" + args[3] + "&");
            send(ex, 200, known ? "{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":7200}"
                    : "{\"errcode\":40013,\"errmsg\":\"invalid appid\"}");
        });
        server.createContext("/", ex -> {
            Path file = root.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(root) || ex.getRequestURI().getPath().length() < 2)
            {
                send(ex, 400, "");
            }
            else if (ex.getRequestMethod().equals("PUT"))
            {
                Files.createDirectories(file.getParent());
                Files.write(file, ex.getRequestBody().readAllBytes());
                send(ex, 200, "");
            }
            else if (Files.isRegularFile(file))
            {
                ex.sendResponseHeaders(200, Files.size(file));
                ex.getResponseBody().write(Files.readAllBytes(file));
                ex.close();
            }
            else
            {
                ex.getResponseHeaders().set("Content-Type", "application/xml");
                send(ex, 404, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message><RequestId>local</RequestId></Error>");
            }
        });
        server.start();
    }

    static void send(HttpExchange ex, int status, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("x-oss-request-id", "local");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
