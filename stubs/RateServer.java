/*
 * Stand-in for the web rate services that ForexUtils reads (exchangerate-api, Google Finance's
 * converter and Reuters' quote page), which can't be reached from here. It answers their three
 * request forms on localhost with the rates of a properties file, keyed <REFERENCE>.<CURRENCY>,
 * in the body that ForexUtils reads for that service; a currency the file doesn't list gets 404.
 * A REUTERS rate may be followed by Up or Down, the way its quote moved.
 *
 * Start: java stubs/RateServer.java PORT RATES_FILE
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class RateServer {
	
	public static void main(String[] args) throws IOException {
		Properties rates = new Properties();
		try (Reader reader = new FileReader(args[1])) {
			rates.load(reader);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> answer(exchange, rates));
		server.start();
	}
	
	private static void answer(HttpExchange exchange, Properties rates) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		if (exchange.getRequestURI().getQuery() != null) {
			for (String pair : exchange.getRequestURI().getQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
		}
		String reference = null;
		String currency = null;
		if (path.matches("/USD/[^/]+/1")) { // /USD/{to}/1
			reference = "EXCHANGE_API";
			currency = path.split("/")[2];
		} else if (path.equals("/finance/converter")) { // ?a=1&from=USD&to={to}
			reference = "GOOGLE";
			currency = query.get("to");
		} else if (path.equals("/investing/currencies/quote")) { // ?srcAmt=1&srcCurr=USD&destCurr={to}
			reference = "REUTERS";
			currency = query.get("destCurr");
		}
		String rate = reference == null ? null : rates.getProperty(reference + "." + currency);
		if (rate == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		String body;
		if (reference.equals("EXCHANGE_API")) {
			body = rate + "\n";
		} else if (reference.equals("GOOGLE")) {
			body = "1 USD = <span class=bld>" + rate + " " + currency + "</span>\n";
		} else {
			String[] quote = rate.split(" ");
			String change = "change" + (quote.length > 1 ? quote[1] : "Down");
			body = "<div class=\"quoteLast\"><div class=\"" + change + "\"><img src=\"/images/" + change + "No.gif\" />" + quote[0] + "</div></div>\n";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
	
}
