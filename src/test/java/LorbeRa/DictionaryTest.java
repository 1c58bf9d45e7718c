/*
 * Boots the dictionary MIDlet in MicroEmulator's headless runner on a background thread, then
 * drives it by firing commands on whatever screen is current and checks titles, alert text or
 * pixels. Each test starts from the splash screen reached in start. press finds a command by
 * label, fires it and polls for a screen of the expected type. search builds on press to type a
 * word, run Ara and dismiss the alert. All timing rests on polling, so a helper waits ten seconds
 * at most and then returns whatever is showing.
 */
package LorbeRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.impl.ui.CommandManager;
import org.microemu.device.ui.CommandUI;

// Starts the MIDlet in MicroEmulator's headless mode and drives it through the screens' commands,
// as the emulator's soft keys do.
public class DictionaryTest
{
    /**
     * Set in start and compared in cikisEndsTheMidlet to see that the running MIDlet was replaced.
     */
    private dictionary midlet;

    @Before
    public void start() throws Exception
    {
        // MIDletBridge is static, so the previous test's MIDlet may still be registered; the wait
        // must tell the new instance apart from it.
        final Object previous = MIDletBridge.getCurrentMIDlet();
        // Record stores live in memory. The system class loader is meant to make the cast to
        // dictionary below match the test's own class.
        new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "LorbeRa.dictionary"})).start();
        waitUntil(() -> MIDletBridge.getCurrentMIDlet() != previous && screen() instanceof SplashCanvas);
        midlet = (dictionary) MIDletBridge.getCurrentMIDlet();
    }

    // Waits up to ten seconds for the emulator to get there; the assertions then tell.
    private static void waitUntil(BooleanSupplier done) throws InterruptedException
    {
        // 200 tries of 50 ms give ten seconds; a timeout ends the loop silently instead of
        // throwing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    private DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    private Displayable screen()
    {
        // The short circuit keeps display() from running before the emulator has set up MIDlet
        // access, so polling during start-up returns null.
        return MIDletBridge.getMIDletAccess() == null || display() == null ? null : display().getCurrent();
    }

    private <T> T press(String label, Class<T> next) throws Exception
    {
        // Taken before firing, because commandAction needs the screen the command belongs to.
        Displayable s = screen();
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            Command c = ((CommandUI) ui).getCommand();
            // Only commands the emulator shows for the current screen are searched, and the first
            // matching label wins.
            if (c.getLabel().equals(label)) {
                display().commandAction(c, s);
                waitUntil(() -> next.isInstance(screen()));
                // If the wait timed out on another screen type, this cast throws
                // ClassCastException.
                return next.cast(screen());
            }
        }
        throw new AssertionError("no command " + label + " on " + s);
    }

    // Types into the search box on screen, presses Ara and returns the alert's text.
    private String search(String typed) throws Exception
    {
        TextBox box = (TextBox) screen();
        box.setString(typed);
        Alert alert = press("Ara", Alert.class);
        // OK must lead back to the very same box, so later searches can reuse the screen.
        assertSame(box, press("OK", TextBox.class));
        return alert.getString();
    }

    @Test(timeout = 20000)
    public void startShowsTheSplashWithItsImage() throws Exception
    {
        // Paints the current display into an off-screen image, then samples the pixel at the
        // horizontal centre, ten rows down. The mask drops alpha, so only RGB is compared.
        Image shot = Image.createImage(screen().getWidth(), screen().getHeight());
        display().paint(shot.getGraphics());
        int[] pixel = new int[1];
        shot.getRGB(pixel, 0, 1, shot.getWidth() / 2, 10, 1, 1);
        assertEquals(0xd0d0d0, pixel[0] & 0xffffff);
    }

    @Test(timeout = 20000)
    public void sozlukOpensTheSearchBox() throws Exception
    {
        assertEquals("www.sozluk.example", press("Sözlük", TextBox.class).getTitle());
    }

    // Hakkında is reached the user's way, through the emulator's Menu list; the screen is read
    // once the switches that the menu queues have run.
    @Test(timeout = 20000)
    public void hakkindaFromTheMenuShowsTheAboutAlertThenTheSearchBox() throws Exception
    {
        TextBox box = press("Sözlük", TextBox.class);
        // Opens the emulator's menu list, which holds the commands that are not placed on soft
        // keys.
        CommandManager.getInstance().commandAction(CommandManager.CMD_MENU);
        waitUntil(() -> screen() instanceof List);
        List menu = (List) screen();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getString(i).equals("Hakkında")) {
                menu.setSelectedIndex(i, true);
            }
        }
        press("Select", Alert.class);
        // Gives the screen switches queued by the menu time to run before the title is read.
        display().serviceRepaints();
        Thread.sleep(500);
        assertEquals("DictionariES Hakkında...", screen().getTitle());
        assertSame(box, press("OK", TextBox.class));
    }

    @Test(timeout = 20000)
    public void cikisEndsTheMidlet() throws Exception
    {
        press("Sözlük", TextBox.class);
        // Displayable matches any screen, so press returns at once; the real check is the MIDlet
        // change below.
        press("Çıkış", Displayable.class);
        waitUntil(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test(timeout = 20000)
    public void araShowsTheMeaning() throws Exception
    {
        press("Sözlük", TextBox.class);
        assertEquals("ÇAMLIK:\npine grove", search("çamlık"));
    }

    @Test(timeout = 20000)
    public void turkishCapitalsAndVerbEndingsAreNormalized() throws Exception
    {
        press("Sözlük", TextBox.class);
        assertEquals("YÜKSELMEK:\nto rise", search("YÜKSELMEK"));
        assertEquals("ABARTMAK:\nto exaggerate", search("ABARTMAK"));
    }

    @Test(timeout = 20000)
    public void wordsAreFoundInEveryFileAndBlock() throws Exception
    {
        press("Sözlük", TextBox.class);
        assertEquals("ANNE:\nmother", search("anne"));
        assertEquals("ZAMBAK:\nlily", search("zambak"));
    }

    @Test(timeout = 20000)
    public void headwordsInEachCompressedFormAreRead() throws Exception
    {
        press("Sözlük", TextBox.class);
        assertEquals("KABUK:\nbark, crust", search("kabuk"));
        assertEquals("KADAR:\nas much as, until", search("kadar"));
        assertEquals("KEDI:\ncat", search("kedi"));
    }

    @Test(timeout = 20000)
    public void missingWordsGiveTheNotFoundMessageAndHints() throws Exception
    {
        press("Sözlük", TextBox.class);
        // Empty input yields an empty headword before the colon and empty quotes in the message.
        assertEquals(":\n'' Sözlükte bulunamadı.", search(""));
        assertEquals("KITAPLAR:\n'kitaplar' Sözlükte bulunamadı.\n\nAradığınız sözcük çoğulsa, tekil halini bulmayı deneyin."
                + "\nÖrnek: 'Kediler' yerine 'Kedi' sözcüğünü aratın.", search("kitaplar"));
        assertEquals("GÖZ ATMAK:\n'göz atmak' Sözlükte bulunamadı.\nAradığınız kelimeler bir deyim olabilir."
                + "\nDeyimler bu sözlüğün içeriğine dahil değildir", search("göz atmak"));
    }
}
