/*
 * Sends one POST whose body is the form-encoded map and returns the reply read as text. Any
 * IOException is printed and the method returns what was read up to then, which is an empty string
 * when the failure comes before the reply.
 */
package belderio.businessdevelopers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts form-encoded parameters and returns the reply's body; empty when the request fails.
 */
public class RequestHandler {

    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        StringBuilder response = new StringBuilder();
        try {
            StringBuilder data = new StringBuilder();
            // Pairs go out in HashMap iteration order, which is unspecified; for example {a=1, b=x
            // y} gives a=1&b=x+y, since URLEncoder turns a space into '+'.
            for (Map.Entry<String, String> entry : postDataParams.entrySet()) {
                if (data.length() > 0) {
                    data.append('&');
                }
                data.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            // setDoOutput must be called before getOutputStream, and writing a body to an HTTP(S)
            // connection makes the request a POST.
            URLConnection conn = new URL(requestURL).openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            writer.write(data.toString());
            writer.flush();
            writer.close();

            // This waits for the reply, and an HTTP error status makes it throw an IOException,
            // which the catch below handles.
            InputStream inputStream = conn.getInputStream();
            int byteCharacter;
            while ((byteCharacter = inputStream.read()) != -1) {
                response.append((char) byteCharacter);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response.toString();
    }
}
