/*
 * Tests the main window end to end. Each test opens a fresh visible window and fills form fields
 * found by panel title and row caption. It then clicks buttons or menu items and answers the file
 * chooser, colour chooser or message dialog that opens. The pattern appears only after the
 * PatternGenerator component draws frames, so results are checked by polling its frameCount and
 * pixel colours in loops with a time limit. All Swing access goes through onEdt, which runs a
 * Callable with invokeAndWait and rethrows its exception on the test thread.
 */
package my.patternGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Testy uloh programu cez hlavne okno: tlacidla a polozky menu sa stlacaju cez doClick,
 * okna vyberu suboru a farby a chybove hlasky obsluhuje test.
 */
class PatternGeneratorMainWindowTest {

    /**
     * Colours are written as 0xRRGGBB and compared after alpha is masked off, so 0xCC0033 is red
     * 204, green 0 and blue 51. The SVG check expects this as rgb(204,0,51).
     */
    private static final int FILL = 0xCC0033;            //predvolena farba vyplne
    /**
     * After drawSquares this colour is expected at (10,10), while (20,20) holds FILL.
     */
    private static final int BACKGROUND = 0xFF6666;    //predvolena farba pozadia
    /**
     * Captions of the five text rows of the Polygón panel, in the order that formValues records
     * them.
     */
    private static final String[] POLYGON_LABELS = {"Veľkosť:", "Stupne:", "Otočenie:", "Rozptyl pozície:", "Rozptyl veľkosti:"};

    /**
     * JUnit gives each test its own empty directory for saved images and parameter files.
     */
    @TempDir
    Path dir;

    /**
     * Replaced on every openWindow call, including the second window opened inside
     * savedParametersLoadBackIntoForm.
     */
    private PatternGeneratorMainWindow window;

    /**
     * The window is constructed and made visible on the event thread through onEdt.
     */
    @BeforeEach
    void openWindow() throws Exception {
        window = onEdt(() -> {
            PatternGeneratorMainWindow w = new PatternGeneratorMainWindow();
            w.setVisible(true);
            return w;
        });
    }

    /**
     * savedParametersLoadBackIntoForm also calls this directly, so after that test the window
     * disposed here is the second one.
     */
    @AfterEach
    void closeWindow() throws Exception {
        onEdt(() -> {
            window.dispose();
            return null;
        });
    }

    @Test
    void drawShowsPatternOfFormValues() throws Exception {
        drawSquares();
        awaitPixel(20, 20, FILL);
        awaitPixel(10, 10, BACKGROUND);
    }

    @Test
    void drawRejectsValuesOutOfRangeOrNotNumbers() throws Exception {
        // Size 4 is below the 5-100 range listed in the help text, and 4.5 is not an integer
        // rotation. Both must stop with a format error before any drawing starts.
        setField("Polygón", "Veľkosť:", "4");
        click("Vykreslenie");
        assertTrue(closeMessage().startsWith("Chybné parametre: <html>Chybný formát"));

        setField("Polygón", "Veľkosť:", "5");
        setField("Polygón", "Otočenie:", "4.5");
        click("Vykreslenie");
        assertTrue(closeMessage().startsWith("Chybné parametre: <html>Chybný formát"));
        // No PatternGenerator component exists in the window, so neither rejected input started a
        // drawing.
        assertNull(generator());
    }

    @Test
    void drawReportsBadDegreeList() throws Exception {
        // Each pair holds a degree list and the start of its error text: a list with a non-number,
        // a value above the maximum, and a list of only separators.
        String[][] cases = {{"3,x", "Nesprávne zadané stupne"}, {"21", "Maximálna hodnota"}, {" , ", "Nesprávne zadané stupne"}};
        for (String[] c : cases) {
            setField("Polygón", "Stupne:", c[0]);
            click("Vykreslenie");
            // hlasku zobrazuje draw generatora, dalsie Vykreslenie moze prist az po jeho skonceni
            awaitDialog(JOptionPane.class);
            // The frame count is read while the message is still open. awaitFrameAfter then waits
            // for a later frame, so the next click comes only after the draw that showed the
            // message has ended.
            int frames = generator().frameCount;
            assertTrue(closeMessage().startsWith("Chybný parameter: " + c[1]));
            awaitFrameAfter(frames);
        }
    }

    @Test
    void randomFillsPolygonFields() throws Exception {
        // The fields are emptied first, so the checked values can only come from Náhodne.
        for (String label : POLYGON_LABELS) {
            setField("Polygón", label, "");
        }
        click("Náhodne");

        assertTrue(inRange(text("Polygón", "Veľkosť:"), 5, 24));
        // One to four single digits from 3 to 9, joined by commas, for example 3,7,4.
        assertTrue(text("Polygón", "Stupne:").matches("[3-9](,[3-9]){0,3}"));
        assertTrue(inRange(text("Polygón", "Otočenie:"), 0, 359));
        assertTrue(inRange(text("Polygón", "Rozptyl pozície:"), 0, 14));
        assertTrue(inRange(text("Polygón", "Rozptyl veľkosti:"), 0, 14));
    }

    @Test
    void chosenColourShowsInNextDrawing() throws Exception {
        drawSquares();
        awaitPixel(10, 10, BACKGROUND);

        // The button is taken from the row captioned Pozadie: in the Výplň panel. Pressing OK
        // applies blue.
        click(beside("Výplň", "Pozadie:", JButton.class));
        answerColourChooser(Color.BLUE, "ColorChooser.okText");
        // zrusenie vyberu necha farbu vyplne
        click(beside("Výplň", "Farba", JButton.class));
        answerColourChooser(Color.GREEN, "ColorChooser.cancelText");
        draw();

        // Blue 0x0000FF at (10,10) shows the new background, and FILL at (20,20) shows the
        // cancelled choice left the fill unchanged.
        awaitPixel(10, 10, 0x0000FF);
        awaitPixel(20, 20, FILL);
    }

    @Test
    void saveImageWritesSvgAndRasterFiles() throws Exception {
        click("Uložiť obraz");
        // Saving before any drawing must report an error starting with Najprv.
        assertTrue(closeMessage().startsWith("Chyba pri ukladaní obrazu: Najprv"));

        drawSquares();
        awaitPixel(20, 20, FILL);
        // Saves one SVG file, one PNG file and one name with no extension.
        for (String name : new String[]{"vzor.svg", "vzor.png", "vzor"}) {
            click("Uložiť obraz");
            answerFileChooser(dir.resolve(name).toFile());
        }

        String svg = Files.readString(dir.resolve("vzor.svg"));
        assertTrue(svg.contains("<svg") && svg.contains("rgb(204,0,51)"));
        BufferedImage png = ImageIO.read(dir.resolve("vzor.png").toFile());
        // FILL must survive in the PNG at the same pixel checked on screen, with alpha masked off.
        assertEquals(FILL, png.getRGB(20, 20) & 0xFFFFFF);
        // nazov bez pripony dostane .tiff a rastrovy obraz
        BufferedImage tiff = ImageIO.read(dir.resolve("vzor.tiff").toFile());
        assertNotNull(tiff);
        assertEquals(600, tiff.getWidth());
        assertEquals(600, tiff.getHeight());

        click("Uložiť obraz");
        // A .txt name must be refused with a format error.
        answerFileChooser(dir.resolve("vzor.txt").toFile());
        assertTrue(closeMessage().startsWith("Chyba pri ukladaní obrazu: Nepovolený formát"));
    }

    @Test
    void savedParametersLoadBackIntoForm() throws Exception {
        click("Uložiť parametre");
        // Saving parameters before the first drawing must report an error.
        assertTrue(closeMessage().startsWith("Chyba pri ukladaní parametrov"));

        // Colours that differ from the defaults are set through the static setters. This lets the
        // reload check prove the colours came from the file.
        onEdt(() -> {
            PatternGeneratorMainWindow.setStrokeColorButton(1, 2, 3);
            PatternGeneratorMainWindow.setFillColorButton(4, 5, 6);
            PatternGeneratorMainWindow.setBackgroundColorButton(7, 8, 9);
            return null;
        });
        drawSquares();
        // Form values captured right after drawing are what loading the file must restore.
        List<String> drawn = formValues();
        File saved = dir.resolve("parametre.txt").toFile();
        click("Uložiť parametre");
        answerFileChooser(saved);
        List<String> lines = Files.readAllLines(saved.toPath());
        assertEquals(13, lines.size());

        // nove okno ma predvolene hodnoty, nacitanie vrati ulozene
        closeWindow();
        openWindow();
        click("Načítať parametre");
        answerFileChooser(saved);
        assertEquals(drawn, formValues());

        // Dropping the last line makes a 12-line file. It must raise two messages in turn: the
        // count error, then the general parameter error.
        Path shortFile = Files.write(dir.resolve("kratky.txt"), lines.subList(0, 12));
        click("Načítať parametre");
        answerFileChooser(shortFile.toFile());
        assertTrue(closeMessage().startsWith("Nesprávny počet parametrov"));
        assertTrue(closeMessage().startsWith("Chybné parametre"));

        // The first line gets a non-numeric value, so loading must fail as a whole.
        lines.set(0, "Velkost:abc");
        Path badFile = Files.write(dir.resolve("zly.txt"), lines);
        click("Načítať parametre");
        answerFileChooser(badFile.toFile());
        assertTrue(closeMessage().startsWith("Chybné parametre"));
    }

    @Test
    void helpDialogsShowTheirText() throws Exception {
        click("O programe");
        assertTrue(closeMessage().startsWith("O Programe: <html><br>Program vytvorila"));
        click("Ovládanie");
        // The controls help must list the valid size range 5-100.
        assertTrue(closeMessage().contains("Veľkosť: 5-100"));
    }

    /**
     * Vyplni formular tak, aby vzor boli stvorce bez tahu a bez rozptylu
     * so stredmi kazdych 20 pixelov, a stlaci Vykreslenie.
     */
    private void drawSquares() throws Exception {
        // Size 20 with zero position, size and fill spread keeps every square identical, so the
        // sampled pixels can be repeated. Clearing the checkbox labelled Farba: leaves no stroke
        // over them.
        setField("Polygón", "Veľkosť:", "20");
        setField("Polygón", "Stupne:", "4");
        setField("Polygón", "Otočenie:", "45");
        setField("Polygón", "Rozptyl pozície:", "0");
        setField("Polygón", "Rozptyl veľkosti:", "0");
        setField("Výplň", "Rozptyl:", "0");
        onEdt(() -> {
            find(window, JCheckBox.class, "Farba:").setSelected(false);
            return null;
        });
        draw();
    }

    /**
     * Stlaci Vykreslenie a pocka, kym generator dokonci kreslenie (prve kreslenie nasleduje po setup).
     */
    private void draw() throws Exception {
        // With no generator yet the baseline is 1, because the first drawing follows setup. So the
        // wait ends once frameCount passes 1; otherwise the current count is the baseline.
        int frames = generator() == null ? 1 : generator().frameCount;
        click("Vykreslenie");
        awaitFrameAfter(frames);
    }

    private void awaitFrameAfter(int frames) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 s. It returns without failing on timeout and
        // leaves the failure to later assertions.
        for (int i = 0; i < 100 && generator().frameCount <= frames; i++) {
            Thread.sleep(50);
        }
    }

    private List<String> formValues() throws Exception {
        return onEdt(() -> {
            List<String> values = new ArrayList<>();
            for (String label : POLYGON_LABELS) {
                values.add(beside("Polygón", label, JTextField.class).getText());
            }
            // find matches text exactly, so Farba: and Farba select two different checkboxes.
            // Colour buttons are compared through the Color toString of their background.
            values.add("" + find(window, JCheckBox.class, "Farba:").isSelected());
            values.add("" + beside("Ťah", "Farba:", JButton.class).getBackground());
            values.add(beside("Ťah", "Rozptyl:", JTextField.class).getText());
            values.add(beside("Ťah", "Hrúbka:", JTextField.class).getText());
            values.add("" + find(window, JCheckBox.class, "Farba").isSelected());
            values.add("" + beside("Výplň", "Farba", JButton.class).getBackground());
            values.add(beside("Výplň", "Rozptyl:", JTextField.class).getText());
            values.add("" + beside("Výplň", "Pozadie:", JButton.class).getBackground());
            return values;
        });
    }

    private static boolean inRange(String text, int min, int max) {
        // Text that is not an integer throws NumberFormatException, which also fails the test.
        int value = Integer.parseInt(text);
        return value >= min && value <= max;
    }

    private void awaitPixel(int x, int y, int rgb) throws Exception {
        int pixel = -1;
        // Polls every 100 ms, up to 100 times. The value -1 stands for no generator yet and can
        // never equal a colour masked to 24 bits.
        for (int i = 0; i < 100 && pixel != rgb; i++) {
            Thread.sleep(100);
            PatternGenerator generator = generator();
            pixel = generator == null ? -1 : generator.get(x, y) & 0xFFFFFF;
        }
        // Hex strings make a mismatch readable, for example expected cc0033 but was ff6666.
        assertEquals(Integer.toHexString(rgb), Integer.toHexString(pixel));
    }

    private PatternGenerator generator() throws Exception {
        // With null text, find returns the first PatternGenerator in depth-first order, or null
        // before the first drawing.
        return onEdt(() -> find(window, PatternGenerator.class, null));
    }

    private String text(String panel, String label) throws Exception {
        return onEdt(() -> beside(panel, label, JTextField.class).getText());
    }

    private void setField(String panel, String label, String value) throws Exception {
        onEdt(() -> {
            beside(panel, label, JTextField.class).setText(value);
            return null;
        });
    }

    /**
     * Stlaci tlacidlo alebo polozku menu s danym textom. Okna, ktore tlacidlo otvori,
     * obsluhuju dalsie metody testu.
     */
    private void click(String text) throws Exception {
        click(onEdt(() -> find(window, AbstractButton.class, text)));
    }

    private void click(AbstractButton button) throws Exception {
        // doClick does not return while a modal dialog it opened is showing, so it is queued with
        // invokeLater. The empty onEdt that follows waits until the queue reaches it.
        SwingUtilities.invokeLater(button::doClick);
        onEdt(() -> null);
    }

    /**
     * Vrati prvok daneho typu v paneli s danym nadpisom, ktory stoji v riadku popisu label.
     */
    private <T extends JComponent> T beside(String panel, String label, Class<T> type) {
        JPanel box = null;
        // When several panels have the same title, the last one found is used.
        for (JPanel p : all(window, JPanel.class)) {
            if (p.getBorder() instanceof TitledBorder && panel.equals(((TitledBorder) p.getBorder()).getTitle())) {
                box = p;
            }
        }
        // find reads text only from buttons and labels, so the caption can be a JLabel or a
        // checkbox such as Farba.
        JComponent caption = find(box, JComponent.class, label);
        // The caption's vertical midpoint picks the row. A caption at y=30 with height 20 gives
        // 40, which matches a field spanning 35 to 60.
        int y = caption.getY() + caption.getHeight() / 2;
        for (T c : all(box, type)) {
            // The caption itself is skipped when it is also of the requested type.
            if (c != caption && c.getY() <= y && y < c.getY() + c.getHeight()) {
                return c;
            }
        }
        throw new AssertionError("Chyba prvok vedla " + label);
    }

    /**
     * Searches depth-first and returns the first component of the type whose button or label text
     * equals text. Other components have null text and match only a null text.
     */
    private static <T extends Component> T find(Container root, Class<T> type, String text) {
        for (T c : all(root, type)) {
            String t = c instanceof AbstractButton ? ((AbstractButton) c).getText()
                : c instanceof JLabel ? ((JLabel) c).getText() : null;
            if (text == null || text.equals(t)) {
                return c;
            }
        }
        return null;
    }

    private static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A JMenu keeps its items in its popup rather than in getComponents, so getMenuComponents
        // is what makes menu items reachable for click.
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
        for (Component c : children) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                // A matching container is listed before its own descendants, so results come in
                // pre-order.
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /**
     * Pocka na zobrazene dialogove okno, ktore obsahuje prvok daneho typu.
     */
    private <T extends Component> T awaitDialog(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            T found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    // Only showing dialogs count, so dialogs already closed in earlier steps are
                    // skipped.
                    if (w instanceof JDialog && w.isShowing() && !all(w, type).isEmpty()) {
                        return all(w, type).get(0);
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Nezobrazilo sa okno s " + type.getSimpleName());
    }

    /**
     * Zavrie chybovu alebo informacnu hlasku a vrati jej nadpis a text.
     */
    private String closeMessage() throws Exception {
        JOptionPane pane = awaitDialog(JOptionPane.class);
        return onEdt(() -> {
            // The result is the dialog title, a colon and the message, for example Chybné
            // parametre: <html>Chybný formát…, which the tests match by prefix.
            String text = ((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle() + ": " + pane.getMessage();
            // Setting a value makes a JOptionPane dialog close as if OK were pressed.
            pane.setValue(JOptionPane.OK_OPTION);
            return text;
        });
    }

    private void answerFileChooser(File file) throws Exception {
        JFileChooser chooser = awaitDialog(JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFile(file);
            // approveSelection closes the chooser as approved. The extra empty onEdt lets the
            // waiting code carry on with the file before the test reads it.
            chooser.approveSelection();
            return null;
        });
        onEdt(() -> null);
    }

    private void answerColourChooser(Color colour, String buttonKey) throws Exception {
        JColorChooser chooser = awaitDialog(JColorChooser.class);
        onEdt(() -> {
            chooser.setColor(colour);
            Window dialog = SwingUtilities.getWindowAncestor(chooser);
            // OK or Cancel is found by its look-and-feel text from UIManager, so the test does not
            // depend on the wording of the locale.
            find(dialog, JButton.class, UIManager.getString(buttonKey)).doClick();
            return null;
        });
    }

    private static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        // invokeAndWait would wrap a task exception in InvocationTargetException, so the exception
        // is caught inside and rethrown unchanged. Calling this on the event thread itself throws
        // an Error.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }
}
