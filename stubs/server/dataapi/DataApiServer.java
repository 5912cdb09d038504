// Stand-in for the YouTube Data API v3 server, which can't be reached here: a small replacement
// that answers playlists.list and playlistItems.list from a data file (stubs/youtube-data.tsv).
// Run: java stubs/server/dataapi/DataApiServer.java PORT [DATA_FILE]; the app is pointed at it with the
// JVM system property youtube.api.root=http://127.0.0.1:PORT/
package dataapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataApiServer
{
    /**
     * The data file has a line per playlist, "id TAB title", each followed by a line per video,
     * "TAB videoId TAB title".
     */
    public static HttpServer start(int port, Path data) throws IOException
    {
        Map<String, String> titles = new HashMap<>();
        Map<String, List<String[]>> videos = new HashMap<>();
        List<String[]> current = null;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8))
        {
            String[] f = line.split("\t");
            if (line.isBlank() || line.startsWith("#"))
                continue;
            if (line.startsWith("\t"))
                current.add(new String[] { f[1], f[2] });
            else
            {
                titles.put(f[0], f[1]);
                videos.put(f[0], current = new ArrayList<>());
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // part, key and any other parameters are ignored, while the real API rejects requests that
        // lack part.
        server.createContext("/youtube/v3/playlists", ex -> {
            List<String> items = new ArrayList<>();
            for (String id : query(ex, "id", "").split(","))
                if (titles.containsKey(id))
                    items.add("{\"kind\":\"youtube#playlist\",\"id\":" + json(id) + ",\"snippet\":{\"title\":" + json(titles.get(id)) + "}}");
            reply(ex, "{\"kind\":\"youtube#playlistListResponse\",\"items\":[" + String.join(",", items) + "]}");
        });
        server.createContext("/youtube/v3/playlistItems", ex -> {
            String playlistId = query(ex, "playlistId", "");
            List<String[]> list = videos.getOrDefault(playlistId, List.of());
            // With maxResults missing, the default is 5 as in the real API, but the real cap of 50
            // is not enforced.
            int max = Integer.parseInt(query(ex, "maxResults", "5"));
            // pageToken is a plain start index here, while real tokens are opaque strings.
            int from = Integer.parseInt(query(ex, "pageToken", "0"));
            int to = Math.min(from + max, list.size());
            List<String> items = new ArrayList<>();
            for (int i = from; i < to; i++)
            {
                String videoId = list.get(i)[0];
                // Thumbnails point back at the requesting host rather than YouTube's image server.
                String thumbnail = "http://" + ex.getRequestHeaders().getFirst("Host") + "/vi/" + videoId + "/default.jpg";
                // Items carry no id or etag, both of which real playlistItem resources have.
                items.add("{\"kind\":\"youtube#playlistItem\",\"snippet\":{\"playlistId\":" + json(playlistId) + ",\"position\":" + i
                        + ",\"title\":" + json(list.get(i)[1]) + ",\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":" + json(videoId)
                        + "},\"thumbnails\":{\"default\":{\"url\":" + json(thumbnail) + ",\"width\":120,\"height\":90}}}}");
            }
            reply(ex, "{\"kind\":\"youtube#playlistItemListResponse\"" + (to < list.size() ? ",\"nextPageToken\":\"" + to + "\"" : "")
                    + ",\"pageInfo\":{\"totalResults\":" + list.size() + ",\"resultsPerPage\":" + max + "},\"items\":[" + String.join(",", items) + "]}");
        });
        server.start();
        return server;
    }

    /** The values of a query parameter, comma-joined: the client sends a list as repeated parameters. */
    static String query(HttpExchange ex, String name, String fallback)
    {
        List<String> values = new ArrayList<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&"))
        {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2)
                values.add(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return values.isEmpty() ? fallback : String.join(",", values);
    }

    static String json(String s)
    {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange ex, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException
    {
        start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/youtube-data.tsv"));
        System.out.println("Data API replacement on http://127.0.0.1:" + args[0] + "/");
    }
}
