// Stand-in for the Twitter API server, which can't be reached here: an HTTP server on this
// machine's loopback address that answers only what twitter4j asks for in this app. It issues
// request and access tokens and keeps each tweet that a token it issued posts.
package com.twitter.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TwitterApiServer {

	/** A posted tweet: its text and the bytes of its picture. */
	public static class Tweet {
		public final long id;
		public final String text;
		public final byte[] media;

		Tweet(long id, String text, byte[] media) {
			this.id = id;
			this.text = text;
			this.media = media;
		}
	}

	private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
	private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

	private final HttpServer server;
	private final Set<String> requestTokens = ConcurrentHashMap.newKeySet();
	private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
	private final List<Tweet> tweets = new CopyOnWriteArrayList<>();
	private final AtomicLong lastId = new AtomicLong();

	public TwitterApiServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/oauth/request_token", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String token = issue(requestTokens);
				answer(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + secret()
						+ "&oauth_callback_confirmed=true");
			}
		});
		server.createContext("/oauth/access_token", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				// Only that the request token was issued and that some verifier is present are
				// checked, unlike Twitter, which also checks the OAuth signature and the
				// verifier's value.
				if (!requestTokens.remove(String.valueOf(oauth(exchange).get("oauth_token")))
						|| !body.matches("(.*&)?oauth_verifier=[^&]+.*")) {
					answer(exchange, 401, "Invalid request token or verifier");
					return;
				}
				long userId = lastId.incrementAndGet();
				answer(exchange, 200, "oauth_token=" + userId + "-" + issue(accessTokens)
						+ "&oauth_token_secret=" + secret() + "&user_id=" + userId
						+ "&screen_name=player" + userId);
			}
		});
		server.createContext("/1.1/statuses/update_with_media.json", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String token = String.valueOf(oauth(exchange).get("oauth_token"));
				// No OAuth signature is checked here, unlike Twitter's API; any token whose text
				// after the first hyphen was issued as an access token is accepted.
				if (!accessTokens.contains(token.substring(token.indexOf('-') + 1))) {
					answer(exchange, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid token\"}]}");
					return;
				}
				Map<String, byte[]> parts = multipart(exchange);
				if (parts.get("status") == null || parts.get("media[]") == null) {
					answer(exchange, 400, "{\"errors\":[{\"code\":44,\"message\":\"Missing status or media\"}]}");
					return;
				}
				Tweet tweet = new Tweet(lastId.incrementAndGet(),
						new String(parts.get("status"), StandardCharsets.UTF_8), parts.get("media[]"));
				tweets.add(tweet);
				// Only id, id_str and text are returned, whereas Twitter answers with the full
				// tweet object, including its user, entities and creation time.
				answer(exchange, 200, "{\"id\":" + tweet.id + ",\"id_str\":\"" + tweet.id
						+ "\",\"text\":\"" + json(tweet.text) + "\"}");
			}
		});
		server.start();
	}

	/** The address twitter4j's settings point at, ending in a slash. */
	public String baseUrl() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
	}

	public List<Tweet> tweets() {
		return tweets;
	}

	public void stop() {
		server.stop(0);
	}

	private static String issue(Set<String> tokens) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.add(token);
		return token;
	}

	private static String secret() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static Map<String, String> oauth(HttpExchange exchange) {
		Map<String, String> params = new HashMap<>();
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		if (header != null) {
			Matcher m = OAUTH_PARAM.matcher(header);
			while (m.find())
				params.put(m.group(1), m.group(2));
		}
		return params;
	}

	/** The parts of a multipart/form-data body by name, as bytes. */
	private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
		Map<String, byte[]> parts = new HashMap<>();
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		int at = type.indexOf("boundary=");
		if (at < 0)
			return parts;
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String part : body.split("--" + Pattern.quote(type.substring(at + 9)))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			Matcher name = PART_NAME.matcher(part);
			if (headerEnd < 0 || !name.find() || name.start() > headerEnd)
				continue;
			String content = part.substring(headerEnd + 4);
			if (content.endsWith("\r\n"))
				content = content.substring(0, content.length() - 2);
			parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
		}
		return parts;
	}

	private static String json(String text) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\')
				out.append('\\').append(c);
			else if (c < 0x20)
				out.append(String.format("\\u%04x", (int) c));
			else
				out.append(c);
		}
		return out.toString();
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
