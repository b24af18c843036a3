package showserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the show office's results server (WeltaRenHandhelds/rest), which cannot be had:
 * a small working replacement written from the app's own calls. It answers the location, class
 * and judge lists from a data file (stubs/show.json), and keeps every result posted to it, so
 * that the next results list of that class, go, cut and judge holds it.
 * Run: ShowServer <port> [data file]; it listens on the loopback only.
 */
public class ShowServer {

	private final HttpServer mServer;
	private final JsonObject mShow;
	// status and score posted, by class/go/cut/judge/backNo
	private final Map<String, JsonObject> mPosted = new HashMap<String, JsonObject>();

	public static void main(String[] args) throws IOException {
		ShowServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/show.json");
		System.out.println("Show server on http://127.0.0.1:" + server.getPort() + "/WeltaRenHandhelds/rest");
	}

	public static ShowServer start(int port, String dataFile) throws IOException {
		return new ShowServer(port, dataFile);
	}

	private ShowServer(int port, String dataFile) throws IOException {
		try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			mShow = JsonParser.parseReader(in).getAsJsonObject();
		}
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/WeltaRenHandhelds/rest/", this::handle);
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String[] p = exchange.getRequestURI().getPath()
				.substring("/WeltaRenHandhelds/rest/".length()).split("/");
		String call = String.join("/", p[0], p.length > 1 ? p[1] : "");
		JsonElement answer = null;
		if ("GET".equals(exchange.getRequestMethod())) {
			if (call.equals("JudgedLocation/list")) {
				answer = locations();
			} else if (call.equals("ClassGoCutSplit/list") && p.length == 3) {
				answer = listOf("classes", p[2]);
			} else if (call.equals("GoJudge/list") && p.length == 6) {
				answer = listOf("judges", p[3] + "/" + p[5]);
			} else if (p[0].equals("Results") && p.length == 11) {
				answer = results(p[2], p[4], Integer.parseInt(p[6]), Integer.parseInt(p[10]));
			}
		} else if (call.equals("Results/post") || call.equals("Results/status")) {
			JsonElement body = JsonParser.parseReader(
					new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
			JsonArray posted = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
			if (body.isJsonObject()) {
				posted.add(body);
			}
			for (JsonElement each : posted) {
				JsonObject result = each.getAsJsonObject();
				mPosted.put(key(result.get("classCd").getAsString(), result.get("goId").getAsString(),
						result.get("cut").getAsInt(), result.get("judgeNo").getAsInt(),
						result.get("backNo").getAsInt()), result);
			}
			answer = new Gson().toJsonTree(posted.size() + " saved");
		}
		byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private JsonArray locations() {
		JsonArray list = new JsonArray();
		for (JsonElement name : mShow.getAsJsonArray("locations")) {
			JsonObject location = new JsonObject();
			location.add("mName", name);
			list.add(location);
		}
		return list;
	}

	private JsonArray listOf(String what, String key) {
		JsonArray list = mShow.getAsJsonObject(what).getAsJsonArray(key);
		return list == null ? new JsonArray() : list;
	}

	/** Every entry of the class and go, with what this judge posted for it, else active and unjudged. */
	private JsonArray results(String classCd, String goId, int cut, int judgeNo) {
		JsonArray list = new JsonArray();
		for (JsonElement each : listOf("entries", classCd + "/" + goId)) {
			JsonObject entry = each.getAsJsonObject();
			int backNo = entry.get("backNo").getAsInt();
			JsonObject posted = mPosted.get(key(classCd, goId, cut, judgeNo, backNo));
			JsonObject result = new JsonObject();
			result.addProperty("classCd", classCd);
			result.addProperty("goId", goId);
			result.addProperty("cut", cut);
			result.add("split", entry.get("split"));
			result.add("drawSeq", entry.get("drawSeq"));
			result.addProperty("statusFlag", posted == null ? "A" : posted.get("statusFlag").getAsString());
			result.addProperty("backNo", backNo);
			result.addProperty("score", posted == null ? 0 : posted.get("score").getAsDouble());
			result.addProperty("judgeNo", judgeNo);
			list.add(result);
		}
		return list;
	}

	private static String key(String classCd, String goId, int cut, int judgeNo, int backNo) {
		return classCd + "/" + goId + "/" + cut + "/" + judgeNo + "/" + backNo;
	}
}
