/*
 * Turns a failed HttpURLConnection response into a readable message. readErrorMessage first
 * classifies the status code; for anything outside 2xx it builds a line naming the URL and code,
 * then appends the error body line by line. close disconnects the wrapped connection, so the
 * reader can sit in try-with-resources around the call.
 */
package app.adapter;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    @Override
    public final void close() {
        this.connection.disconnect();
    }

    public HttpErrorReader(HttpURLConnection conn) {
        this.connection = conn;
    }

    /** Returns null for a 2xx response, otherwise a message with the error body. */
    public final String readErrorMessage() {
        boolean ok;
        try {
            // Integer division groups codes by hundreds, so only 200–299 count as success: 204/100
            // is 2, but 304/100 is 3 and 404/100 is 4. An IOException while reading the code
            // counts as failure rather than escaping.
            ok = this.connection.getResponseCode() / 100 == 2;
        } catch (IOException e2) {
            ok = false;
        }
        if (ok) {
            return null;
        }
        try {
            StringBuilder output = new StringBuilder();
            output.append("Unable to fetch ");
            output.append(this.connection.getURL());
            output.append(". Failed with ");
            output.append(this.connection.getResponseCode());
            output.append("\n");
            // getErrorStream gives null when the server sent no error body, and the message then
            // ends right after the status line.
            if (this.connection.getErrorStream() == null) {
                return output.toString();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(this.connection.getErrorStream()));
            StringBuilder body = new StringBuilder();
            try {
                while (true) {
                    // readLine strips line terminators, so each line is re-terminated with '\n'; a
                    // non-empty body therefore always ends in a newline.
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    body.append(line);
                    body.append('\n');
                }
            } finally {
                // A failure while closing the reader is swallowed, so a body that was already read
                // is still returned.
                try {
                    reader.close();
                } catch (Exception e3) {
                }
            }
            String sb = body.toString();
            return output.append(sb).toString();
        } catch (IOException err) {
            // On an IOException anywhere above, the exception is passed to F2.c_2.c. The method
            // then returns the exception's own message in place of the built text.
            F2.c_2.c("get error failed ", err);
            return err.getMessage();
        }
    }
}
