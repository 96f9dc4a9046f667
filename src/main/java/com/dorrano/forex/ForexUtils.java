/*
 * Does the network and parsing work behind the updater and getter. getURIByReference builds a
 * source's request URI. getExchangeRate sends one GET, picks a response reader by source, and
 * turns the extracted text into a positive BigDecimal. string2ForexInfo parses the cached
 * '#'-separated form back into a ForexInfo. Each failure reaches the caller as an exception, which
 * ForexUpdater treats as a miss.
 */
package com.dorrano.forex;

import com.google.common.base.Strings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.log4j.Logger;

public class ForexUtils {
	
	private static final Logger LOGGER = Logger.getLogger(ForexUtils.class);
	
	
	public static ForexInfo string2ForexInfo(String s) throws ForexException {
		if (Strings.isNullOrEmpty(s)) {
			throw new ForexException("Cannot deserialize forex info - empty string");
		}
		// EUR#0.7419#DEFAULT#0 splits into currency, rate, reference and lastUpdate. A value
		// ending in an empty field, like EUR#1#DEFAULT#, gives only three parts because split
		// drops trailing empty strings, so the length check rejects it.
		String[] infoArray = s.split("#");

		if (ArrayUtils.isEmpty(infoArray)) {
			throw new ForexException("Cannot deserialize forex info - empty info array");
		}
		if (infoArray.length != 4) {
			throw new ForexException("Cannot deserialize forex info - array info is not valid - " + Arrays.toString(infoArray));
		}
		String currency = infoArray[0];
		String rate = infoArray[1];
		String reference = infoArray[2];
		String lastUpdateString = infoArray[3];
		// valueOf, Long.parseLong and the BigDecimal constructor throw unchecked exceptions on bad
		// text, so those failures are not turned into ForexException.
		ForexReference fr = ForexReference.valueOf(reference);
		long lastUpdate = Long.parseLong(lastUpdateString);
		return new ForexInfo(currency, new BigDecimal(rate), fr, lastUpdate);
	}
	

	/**
	 * 构造Exchange Rate URI
	 * @param fr
	 * @param to
	 * @return
	 * @throws URISyntaxException
	 */
	public static URI getURIByReference(ForexReference fr,String to) throws URISyntaxException{
		URIBuilder builder = new URIBuilder();
		builder.setScheme("http");
		String host = null;
		int port = 80; // default port
		String path = null; // path should be started with '/'
		Map<String, String> parameters = new HashMap<String, String>(3);
		// YAHOO and DEFAULT have no case here, so they yield a null URI.
		switch (fr) {
		// www.exchangerate-api.com/USD/{to}/1, k = api key
		case EXCHANGE_API:
			host = "www.exchangerate-api.com";
			path = "/USD/" + to + "/1";
			parameters.put("k", "YOUR_API_KEY");
			break;
		case GOOGLE: // http://www.google.com/finance/converter?a=1&from=USD&to={to}
			host = "www.google.com";
			path = "/finance/converter";
			parameters.put("a", "1");
			parameters.put("from", "USD");
			parameters.put("to", to);
			break;
		case REUTERS:
			host = "cn.reuters.com";
			path = "/investing/currencies/quote";
			parameters.put("srcAmt", "1");
			parameters.put("srcCurr", "USD");
			parameters.put("destCurr", to);
			break;
		default:
			return null;
		}
		// When the forex.host and forex.port system properties are set, they replace the host and
		// port for every source. A port that doesn't parse as an integer falls back to 80.
		builder.setHost(System.getProperty("forex.host", host));
		builder.setPort(Integer.getInteger("forex.port", port));
		builder.setPath(path);
		// Parameters come from a HashMap, so their order in the query string is unspecified.
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			builder.addParameter(entry.getKey(), entry.getValue());
		}
		return builder.build();
	}
	
	/**
	 * 根据Exchange Rate Reference 获取对应汇率
	 * 注意：by to, i.e., USD2CNY, but only USD2XXX usage
	 * @param fr
	 * @param to
	 * @return
	 * @throws URISyntaxException
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws ForexException
	 */
	public static BigDecimal getExchangeRate(ForexReference fr, String to) throws URISyntaxException, ClientProtocolException, IOException, ForexException {
		BigDecimal rate = null;
		URI uri = getURIByReference(fr, to);
		HttpGet get = new HttpGet(uri);
		HttpClient http = new DefaultHttpClient();
		HttpConnectionParams.setSoTimeout(http.getParams(), 10 * 1000); // millis, so that a stalled service times out
		HttpResponse response = http.execute(get);
		String rateString = null;
		// Any status other than 200 skips parsing and ends in the ForexException at the end of the
		// method.
		if (response.getStatusLine().getStatusCode() == 200) { // trust HTTP/1.1 code 200
			HttpEntity entity = response.getEntity();
			InputStream in = entity.getContent();
			switch (fr) {
			case EXCHANGE_API:
				rateString = readExchangeAPIResponse(in, to);
				break;
			case GOOGLE:
				String keyword1 = "class=bld>";
				String regex = ".*<span class=bld>.*</span>.*";
				String keyword2 = " ";
				rateString = readResponseByRegex(in, to, regex, keyword1, keyword2);
				break;
			case REUTERS:
				String reutersRegex = ".*<div class=\"quoteLast\"><div class=\"change\\w*\"><img.*"; 
				String reutersKeyword1 = "No.gif\" />";
				String reutersKeyword2 = "</div></div>";
				rateString = readResponseByRegex(in, to, reutersRegex, reutersKeyword1, reutersKeyword2);
				break;
			default:
				break;
			}
			// Reached when the reader found no line, returning null, or when the source has no
			// reader case.
			if (Strings.isNullOrEmpty(rateString)) {
				throw new ForexException("No matching exchange rate for currency " + to + " - " + rate);
			}
			
			try {
				rate = new BigDecimal(rateString);
			} catch (Exception e) {
				throw new ForexException(e);
			}
			
			// Zero and negative rates are rejected, so every rate returned here is strictly
			// positive.
			if (rate.compareTo(BigDecimal.ZERO) <= 0) {
				throw new ForexException("Exchange rate is not valid - " + rate + "(" + to + ")");
			}
			return rate;
		}
		throw new ForexException("Cannot get valid response from ["+ fr.name() + "] - " + to);
	}
	
	/**
	 * 读取第一行非空内容，例如 8.6419
	 * @param in
	 * @param to
	 * @return
	 * @throws IOException
	 */
	public static String readExchangeAPIResponse(InputStream in, String to) throws IOException{
		// The body is decoded with the platform default charset, and closing the reader in the
		// finally block also closes the response stream.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String line = null;
		try {
			while ((line = reader.readLine()) != null) { // find the first line that is not blank 
				// 8.6419
				if (StringUtils.isNotBlank(line.trim())) {
					break;
				}
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		// Returns the first non-blank line untrimmed, or null if the body ends first.
		return line;
	}
	
	public static String readResponseByRegex(InputStream in, String to, String regex,String keyword1,String keyword2) throws IOException{
		
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String line = null;
		
		// strategy : reverse search
		int beginIndex = 0, endIndex = 0;
		boolean match = false;
		try {
			while ((line = reader.readLine()) != null) { // find the line that holds the exchange rate we need
				if (StringUtils.isNotBlank(line.trim()) && line.matches(regex)) { // ^<span class=bld>1.2973 USD<\/span>$ 	
					match = true;
					break;
				}
			}
			if (match) {
				// With the GOOGLE markers, the line <span class=bld>1.2973 USD</span> gives
				// beginIndex just after class=bld> and endIndex at the last space, so the result
				// is 1.2973.
				beginIndex = line.indexOf(keyword1) + keyword1.length();
				endIndex = line.lastIndexOf(keyword2);
				line = line.substring(beginIndex, endIndex);
			} else {
				// If no line matches, the method returns null, which getExchangeRate reports as no
				// matching rate.
				line = null;
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return line;
	}
	
	public static void main(String[] args) throws URISyntaxException, ClientProtocolException, IOException, ForexException {
		
		// Runs one live GOOGLE lookup for a single code; the rate is discarded, so the only
		// visible result is whether the call throws.
		getExchangeRate(ForexReference.GOOGLE, "MOD");
	}
	
}
