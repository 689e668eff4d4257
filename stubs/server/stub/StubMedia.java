/*
 * Part of the API server stand-in: makes the media the real image and stream hosts would serve (cover, page,
 * classic, video and ad images, and a short sound for the player), generated at start-up, never fetched.
 */
package stub;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.imageio.ImageIO;

final class StubMedia {
    private static final Color[] COLORS = {
        new Color(0xE57373), new Color(0x64B5F6), new Color(0x81C784), new Color(0xFFB74D),
        new Color(0xBA68C8), new Color(0x4DB6AC), new Color(0xF06292), new Color(0x90A4AE)
    };

    private StubMedia() {}

    /** A small JPEG: a solid colour chosen by seed, with a word on it (ASCII, so no CJK font is needed). */
    static byte[] jpeg(int width, int height, int seed, String word) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(COLORS[Math.floorMod(seed, COLORS.length)]);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, width / 8)));
        int w = g.getFontMetrics().stringWidth(word);
        g.drawString(word, Math.max(2, (width - w) / 2), height / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** One second of a 440 Hz tone: 8 kHz, mono, 16-bit PCM in a WAV container. */
    static byte[] wav() {
        int rate = 8000;
        int samples = rate;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        return b.array();
    }
}
