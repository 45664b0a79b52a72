// Stand-in for the app's Work2022.asmx web service, which can't be had here: a small SOAP 1.1 server
// on the JDK's own HTTP server. It answers AppVol with the newest version that it holds for the app
// named in the request; any other method, or an unknown app, gets a SOAP fault with HTTP 500.
// Start: java stubs/work2022/Work2022Service.java APP=VERSION ...   (listens on port 86)
package work2022;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class Work2022Service {
    public static final int PORT = 86;
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            versions.put(pair[0], pair[1]);
        }
        start(PORT, versions);
        System.out.println("Work2022.asmx stand-in on port " + PORT + ", newest versions " + versions);
    }

    /** Serves POSTs to /Work2022.asmx on the port; versions maps an app's name to its newest version. */
    public static HttpServer start(int port, Map<String, String> versions) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Work2022.asmx", exchange -> {
            try (exchange) {
                answer(exchange, versions);
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, String> versions) throws IOException {
        Element call;
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(in)
                    .getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
            call = body == null ? null : firstElement(body);
        } catch (Exception e) {
            call = null;
        }
        if (!"POST".equals(exchange.getRequestMethod()) || call == null) {
            reply(exchange, 500, fault("soap:Client", "not a SOAP 1.1 call"));
            return;
        }
        String method = call.getLocalName();
        if (!method.equals("AppVol")) {
            reply(exchange, 500, fault("soap:Client", "unknown method: " + method));
            return;
        }
        Node appName = call.getElementsByTagNameNS(call.getNamespaceURI(), "appName").item(0);
        String version = appName == null ? null : versions.get(appName.getTextContent());
        if (version == null) {
            reply(exchange, 500, fault("soap:Server", "unknown app: "
                    + (appName == null ? "" : appName.getTextContent())));
            return;
        }
        reply(exchange, 200, "<" + method + "Response xmlns=\"" + call.getNamespaceURI() + "\"><"
                + method + "Result>" + version + "</" + method + "Result></" + method + "Response>");
    }

    private static Element firstElement(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String fault(String code, String message) {
        String escaped = message.replace("&", "&amp;").replace("<", "&lt;");
        return "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escaped
                + "</faultstring></soap:Fault>";
    }

    private static void reply(HttpExchange exchange, int status, String content) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                + SOAP_ENV + "\"><soap:Body>" + content + "</soap:Body></soap:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
