/*
 * Sends one SOAP 1.1 call by HTTP POST and returns the text of the method's Result element.
 * AllBase builds the envelope, using element to escape each value, and posts it. It then parses
 * whichever stream the status selects and uses text to pull the first faultstring, or the
 * namespaced methodName + "Result" element, from the reply.
 */
package com.gardenor.doppastudy;

import android.os.StrictMode;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Client of the app's SOAP 1.1 web service (an .asmx).
 */
public class webservice {
    /**
     * Namespace bound to the soap prefix of the request envelope.
     */
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * Calls methodName of the service at url with the four values, and returns the text of the
     * method's result element. An HTTP error or a SOAP fault throws.
     */
    public static String AllBase(String appName, String openId, String parameter, String appKey,
                                 String nameSpace, String methodName, String url) throws Exception {
        // Called on the main thread, where Android refuses network unless the policy allows it.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // The four values always go in this order, as children of an element named methodName in
        // nameSpace's default namespace; a null value makes element throw NullPointerException
        // before anything is sent.
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\"><soap:Body>"
                + "<" + methodName + " xmlns=\"" + nameSpace + "\">"
                + element("appName", appName) + element("openId", openId)
                + element("parameter", parameter) + element("appKey", appKey)
                + "</" + methodName + "></soap:Body></soap:Envelope>";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // nameSpace and methodName are joined with no separator, e.g. "ns/" and "AppVol" give
            // "ns/AppVol", so any separator must already end nameSpace.
            connection.setRequestProperty("SOAPAction", "\"" + nameSpace + methodName + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // From status 400 up the body is read from the error stream, since getInputStream
            // throws there; getErrorStream can return null, which leaves reply null.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            Document reply = null;
            if (in != null) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                try (InputStream stream = in) {
                    reply = factory.newDocumentBuilder().parse(stream);
                }
            }
            // The fault is read before the status is judged, so a 500 carrying faultstring
            // "unknown app: x" throws IOException("unknown app: x") rather than "HTTP 500".
            String fault = reply == null ? null : text(reply.getElementsByTagName("faultstring"));
            // Any status other than 200 fails, including other 2xx codes, e.g. 204 throws "HTTP
            // 204"; past this check reply is non-null.
            if (status != HttpURLConnection.HTTP_OK || fault != null) {
                throw new IOException(fault != null ? fault : "HTTP " + status);
            }
            // The lookup is namespace-aware, so a Result element outside nameSpace is not found;
            // an empty Result element gives "" rather than null.
            String result = text(reply.getElementsByTagNameNS(nameSpace, methodName + "Result"));
            if (result == null) {
                throw new IOException("no " + methodName + "Result in the reply");
            }
            return result;
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect();
        }
    }

    /**
     * Escapes &, < and > for element text only; quotes stay as they are because values never go
     * into attributes.
     */
    private static String element(String name, String value) {
        String escaped = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + escaped + "</" + name + ">";
    }

    /**
     * Only the first match counts; null when there is none, which AllBase treats as absent.
     */
    private static String text(NodeList nodes) {
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }
}
