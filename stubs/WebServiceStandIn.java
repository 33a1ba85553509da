/*
 * Stand-in for the company's web service, which can't be had here: a small HTTP server on the
 * JDK alone that serves a data folder. It answers the app's own host names when the app reaches it
 * as its HTTP proxy (http.proxyHost 127.0.0.1, http.proxyPort PORT), so Settings stays as it is.
 *
 *   GET /ws/get_all_post.php        the posts in FOLDER/posts, one JSON file a post, newest
 *                                   post_date first
 *   GET /ws/get_saving_coupons.php  the coupons in FOLDER/coupons, one JSON file a coupon, by file
 *                                   name
 *   GET any other path              the file at that path in FOLDER (the pictures), else 404
 *
 * Both lists come in the envelope that ServerConnection reads: {"success":true,"data":[...]}, or
 * {"success":false,"msg":"..."} where the folder can't be read. Each item is its file's text as it
 * stands.
 *
 * Start by hand: java stubs/WebServiceStandIn.java PORT FOLDER
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebServiceStandIn {

	private static final Pattern POST_DATE = Pattern.compile("\"post_date\"\\s*:\\s*\"([^\"]*)\"");

	private final HttpServer server;
	private final Path folder;

	public WebServiceStandIn(int port, Path folder) throws IOException {
		this.folder = folder.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		WebServiceStandIn standIn = new WebServiceStandIn(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Serving " + standIn.folder + " on 127.0.0.1:" + standIn.getPort());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		byte[] body;
		if (path.equals("/ws/get_all_post.php")) {
			body = list("posts", true);
		} else if (path.equals("/ws/get_saving_coupons.php")) {
			body = list("coupons", false);
		} else {
			Path file = folder.resolve(path.substring(1)).normalize();
			if (file.startsWith(folder) && Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
			} else {
				status = 404;
				body = ("No file at " + path).getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The JSON files of one subfolder as the data of a success envelope. */
	private byte[] list(String subfolder, boolean newestFirst) {
		File[] files = folder.resolve(subfolder).toFile().listFiles((dir, name) -> name.endsWith(".json"));
		if (files == null) {
			return envelope("false,\"msg\":\"The " + subfolder + " can't be read.\"");
		}
		Arrays.sort(files);
		List<String> items = new ArrayList<>();
		try {
			for (File file : files) {
				items.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
			}
		} catch (IOException e) {
			return envelope("false,\"msg\":\"The " + subfolder + " can't be read.\"");
		}
		if (newestFirst) {
			// A post without a post_date sorts last.
			items.sort(Comparator.comparing(WebServiceStandIn::postDate).reversed());
		}
		return envelope("true,\"data\":[" + String.join(",", items) + "]");
	}

	private static String postDate(String post) {
		Matcher date = POST_DATE.matcher(post);
		return date.find() ? date.group(1) : "";
	}

	private static byte[] envelope(String rest) {
		return ("{\"success\":" + rest + "}").getBytes(StandardCharsets.UTF_8);
	}
}
