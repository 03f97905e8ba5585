/*
 * Builds the main window: text fields, check boxes and color buttons hold the drawing parameters,
 * and one PatternGenerator component inside a 600x600 panel shows the result. Draw reads and
 * range-checks every field, then creates the generator on first use or updates it through setters
 * followed by redraw. The Random and load actions also create the generator if it is missing, so
 * only one instance is ever added to the panel. The parameter widgets are static, so the static
 * setters at the end can write values back into the form from outside the window. Those setters
 * work only once a window has been built, because initComponents is what assigns the static
 * fields.
 */
package my.patternGenerator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Hlavné okno programu PatternGenerator.
 * Umožňuje výber parametrov a zobrazuje aktuálne vygenerovanú kresbu.
 */
public class PatternGeneratorMainWindow extends javax.swing.JFrame {

    /**
     * The single drawing component. It stays null until Draw, Random or Load first needs it. After
     * that the same instance is reused, so it is added to processingPanel only once.
     */
    private PatternGenerator patterngenerator;
    private String lookAndFeel;
    /**
     * Static, like the parameter widgets below. Each construction of a window overwrites it, so
     * these statics always refer to the widgets of the most recently built window. It is the
     * parent of every message dialog, including those from the static errorMessage.
     */
    private static JPanel MainPanel;
    private JMenuItem contentsMenuItem;
    /**
     * Parameter widgets are static so that the static set...Field and set...Button methods can
     * reach them without a window reference.
     */
    private static JTextField angleField;
    private static JButton backgroundColorButton;
    private JMenuItem aboutMenuItem;
    private JButton drawButton;
    private JMenu fileMenu;
    private static JButton fillColorButton;
    private JLabel fillLabel;
    private JPanel fillPanel;
    private JMenu helpMenu;
    private JLabel backgroundLabel;
    private static JTextField lineHeightField;
    private JMenuItem loadParametresButton;
    private JMenuBar menuBar;
    private JLabel polygonLabel1;
    private JLabel polygonLabel2;
    private JLabel polygonLabel3;
    private JLabel polygonLabel4;
    private JLabel polygonLabel5;
    private JPanel polygonPanel;
    /**
     * Holds the polygon list as raw text (default "4,5,6,8"). It is passed to the generator
     * unparsed, and no range check is applied to it here.
     */
    private static JTextField polysField;
    private JPanel processingPanel;
    private static JTextField randFillColorField;
    private static JTextField randPosField;
    private static JTextField randSizeField;
    private static JTextField randStrokeColorField;
    private JButton randomButton;
    private static JTextField sWeightField;
    private JMenuItem saveImageButton;
    private JMenuItem saveParametresButton;
    private static JButton strokeColorButton;
    private JLabel strokeLabel1;
    private JLabel strokeLabel2;
    private JPanel strokePanel;
    /**
     * The two check boxes switch stroke and fill on or off. Their state is read only when Draw
     * runs; their action handlers do nothing.
     */
    private static JCheckBox withFillCheckBox;
    private static JCheckBox withStrokeCheckBox;

    /**
     * Konštruktor - volá metódu initComponents().
     */
    public PatternGeneratorMainWindow() {
        // Creates all widgets and assigns the static fields. No drawing exists yet; the generator
        // is created later by the first Draw, Random or Load action.
        initComponents();
    }

    /**
     * Metóda načíta parametre z prvkov rozhrania, prevedie ich na čísla
     * a overí ich rozsahy. Ak sú platné, vytvorí kresbu a vloží ju do panela,
     * kde sa zobrazuje, alebo aktualizuje už existujúcu kresbu.
     * Inak zobrazí chybovú správu.
     */
    public void showPatternGenerator() {
        // error records a parse failure. Every numeric local starts at 0 so each is definitely
        // assigned even when parsing stops part way.
        boolean error = false;
        int lineHeight = 0;
        String polys = null;
        int angle = 0;
        int randPos = 0;
        int randSize = 0;
        int randStroke = 0;
        int sWeight = 0;
        int randFill = 0;

        /*Metóda getText() vráti reťazec, ktorý bude treba previesť
            na číslo.
        */
        polys = polysField.getText();
        // Fields are parsed in this order, and the first bad one throws and skips the rest.
        // Example: an angle of "4.5" throws, so randPos through randFill stay 0. error becomes
        // true, though, so those zeros are never used.
        try {
            lineHeight = Integer.parseInt(lineHeightField.getText());
            angle = Integer.parseInt(angleField.getText());
            randPos = Integer.parseInt(randPosField.getText());
            randSize = Integer.parseInt(randSizeField.getText());
            randStroke = Integer.parseInt(randStrokeColorField.getText());
            sWeight = Integer.parseInt(sWeightField.getText());
            randFill = Integer.parseInt(randFillColorField.getText());
        }
        catch(NumberFormatException numberFormatException) {
            error = true;
        }
        // Each flag copies its check box state at the moment Draw is pressed.
        boolean withStroke;
        boolean withFill;

        withStroke = false;
        withFill = false;
        if (withStrokeCheckBox.isSelected())
            withStroke = true;
        if (withFillCheckBox.isSelected())
            withFill = true;

        /*
            Tu potrebujem zistiť rgb farieb z buttonov.
        */
        Color c1 = strokeColorButton.getBackground();
        // A chosen color is stored only as the background of its button, so the RGB triples are
        // read back from there. Alpha is dropped.
        int[] strokeColor = new int[]{c1.getRed(), c1.getGreen(), c1.getBlue()};

        Color c2 = fillColorButton.getBackground();
        int[] fillColor = new int[]{c2.getRed(), c2.getGreen(), c2.getBlue()};

        Color c3 = backgroundColorButton.getBackground();
        int[] backColor = new int[]{c3.getRed(), c3.getGreen(), c3.getBlue()};

        /*
            Overenie povolených rozsahov parametrov.
        */
        if (lineHeight <= 4 || lineHeight > 100 ||
            angle < 0 || angle > 360 ||
            randPos < 0 || randPos > 50 ||
            randSize < 0 || randSize > 50 ||
            randStroke < 0 ||
            sWeight < 0 || sWeight > 10 ||
            randStroke > 255 ||
            randFill < 0 || randFill > 255 ||
            error ||
            polys == null
        ) {
            // Reached if any value is out of range or any field failed to parse. Accepted ranges:
            // lineHeight 5..100 (4 fails, 5 passes), angle 0..360, randPos and randSize 0..50,
            // randStroke and randFill 0..255, sWeight 0..10. Nothing is drawn, and an existing
            // drawing is left as it was.
            JOptionPane.showMessageDialog(MainPanel,
                                          "<html>Chybný formát vstupných parametrov." +
                                          "<br>Veľkosť: 5-100" +
                                          "<br>Stupne: 0-20" +
                                          "<br>Otočenie: 0-360" +
                                          "<br>Rozptyl pozície: 0-50" +
                                          "<br>Rozptyl veľkosti: 0-50" +
                                          "<br>Rozptyl farieb: 0-255" +
                                          "<br>Hrúbka ťahu: 0-10</html>",
                                          "Chybné parametre",
                                          JOptionPane.ERROR_MESSAGE);
        }
        else {
            /*
                Najprv musím overiť, či kresba už existuje, ak nie
                je potrebné vytvoriť ju a inicializovať.
            */
            if (patterngenerator == null) {
                // First valid Draw: the generator gets every value through its constructor and
                // then goes into the panel. init() is called only here, once; later changes go
                // through the setters and redraw.
                patterngenerator = new PatternGenerator(lineHeight, polys,
                angle, randPos, randSize,
                withStroke, strokeColor, randStroke, sWeight,
                withFill, fillColor, randFill,
                backColor);
                processingPanel.add(patterngenerator);
                patterngenerator.init();
            }
            else {
               /*
                   Kresba už existuje, stačí jej nastaviť nové parametre.
               */
                patterngenerator.setLineHeight(lineHeight);
                // The existing generator gets the whole new parameter set. No value is compared
                // with its old one; all of them are pushed again.
                patterngenerator.setPolysInput(polys);
                patterngenerator.setAngle(angle);
                patterngenerator.setRandPos(randPos);
                patterngenerator.setRandSize(randSize);
                patterngenerator.setWithStroke(withStroke);
                patterngenerator.setStrokeColor(strokeColor);
                patterngenerator.setRandStrokeColor(randStroke);
                patterngenerator.setStrokeWeight(sWeight);
                patterngenerator.setWithFill(withFill);
                patterngenerator.setFillColor(fillColor);
                patterngenerator.setRandFillColor(randFill);
                patterngenerator.setBackColor(backColor);
                // redraw runs once, after every setter, so the display changes only when the full
                // new set is in place.
                patterngenerator.redraw();
            }
        }
    }

    /**
     * Vytvorí a rozmiestni prvky rozhrania a priradí im obsluhu udalostí.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every widget is created before any is configured. For the static ones, this overwrites
        // whatever a previously built window stored there.
        MainPanel = new JPanel();
        processingPanel = new JPanel();
        fillPanel = new JPanel();
        fillLabel = new JLabel();
        fillColorButton = new JButton();
        backgroundLabel = new JLabel();
        backgroundColorButton = new JButton();
        randFillColorField = new JTextField();
        withFillCheckBox = new JCheckBox();
        polygonPanel = new JPanel();
        polygonLabel1 = new JLabel();
        polygonLabel2 = new JLabel();
        polygonLabel3 = new JLabel();
        polygonLabel4 = new JLabel();
        polygonLabel5 = new JLabel();
        lineHeightField = new JTextField();
        polysField = new JTextField();
        angleField = new JTextField();
        randPosField = new JTextField();
        randSizeField = new JTextField();
        strokePanel = new JPanel();
        strokeLabel2 = new JLabel();
        strokeLabel1 = new JLabel();
        sWeightField = new JTextField();
        randStrokeColorField = new JTextField();
        strokeColorButton = new JButton();
        withStrokeCheckBox = new JCheckBox();
        drawButton = new JButton();
        randomButton = new JButton();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        saveImageButton = new JMenuItem();
        saveParametresButton = new JMenuItem();
        loadParametresButton = new JMenuItem();
        helpMenu = new JMenu();
        aboutMenuItem = new JMenuItem();
        contentsMenuItem = new JMenuItem();

        // Closing the window ends the application. The frame is not resizable because every panel
        // sits at a fixed pixel position under AbsoluteLayout.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Pattern Generator");
        setBackground(new Color(255, 255, 255));
        setResizable(false);
        // AbsoluteLayout places each child at the x, y, width and height given in its
        // AbsoluteConstraints.
        getContentPane().setLayout(new AbsoluteLayout());

        MainPanel.setBackground(new Color(245, 245, 245));
        MainPanel.setFocusable(false);
        MainPanel.setLayout(new AbsoluteLayout());

        // Host panel for the drawing component. It starts empty; the generator is added to it
        // later.
        processingPanel.setBackground(new Color(255, 255, 255));
        processingPanel.setBorder(BorderFactory.createEtchedBorder());
        processingPanel.setEnabled(false);
        processingPanel.setFocusable(false);
        processingPanel.setMinimumSize(new Dimension(600, 600));
        processingPanel.setVerifyInputWhenFocusTarget(false);

        // The 596-pixel gaps equal the 600-pixel panel minus the 2-pixel etched border on each
        // side. The empty layout therefore still asks for the full 600x600 area.
        GroupLayout processingPanelLayout = new GroupLayout(processingPanel);
        processingPanel.setLayout(processingPanelLayout);
        processingPanelLayout.setHorizontalGroup(
            processingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 596, Short.MAX_VALUE)
        );
        processingPanelLayout.setVerticalGroup(
            processingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 596, Short.MAX_VALUE)
        );

        // The drawing area sits at x=10, y=70. The parameter column starts at x=620, which is 10 +
        // 600 plus a 10-pixel margin.
        MainPanel.add(processingPanel, new AbsoluteConstraints(10, 70, 600, 600));

        fillPanel.setBackground(new Color(240, 240, 240));
        fillPanel.setBorder(BorderFactory.createTitledBorder("Výplň"));

        fillLabel.setText("Rozptyl:");

        // The initial background is the default fill color, because Draw reads the color straight
        // from the button.
        fillColorButton.setBackground(new Color(204, 0, 51));
        fillColorButton.setPreferredSize(new Dimension(35, 20));
        fillColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fillColorButtonActionPerformed(evt);
            }
        });

        backgroundLabel.setText("Pozadie:");

        // The initial background is the default canvas color, read by Draw just like the fill
        // color.
        backgroundColorButton.setBackground(new Color(255, 102, 102));
        backgroundColorButton.setPreferredSize(new Dimension(35, 20));
        backgroundColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                backgroundColorButtonActionPerformed(evt);
            }
        });

        // Default fill color spread of 20, inside the accepted range of 0..255.
        randFillColorField.setText("20");

        withFillCheckBox.setSelected(true);
        withFillCheckBox.setText("Farba");

        // Two columns: the labels and the check box are right-aligned on the left, and the color
        // buttons and spread field are left-aligned beside them.
        GroupLayout fillPanelLayout = new GroupLayout(fillPanel);
        fillPanel.setLayout(fillPanelLayout);
        fillPanelLayout.setHorizontalGroup(
            fillPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(fillPanelLayout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addGroup(fillPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(withFillCheckBox)
                    .addComponent(fillLabel)
                    .addComponent(backgroundLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fillPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fillColorButton, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                    .addComponent(backgroundColorButton, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                    .addComponent(randFillColorField, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(30, Short.MAX_VALUE))
        );
        // Rows from top to bottom: fill check box with its color button, then the spread field,
        // then the background color button.
        fillPanelLayout.setVerticalGroup(
            fillPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(fillPanelLayout.createSequentialGroup()
                .addGroup(fillPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(withFillCheckBox)
                    .addComponent(fillColorButton, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addGroup(fillPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(fillLabel)
                    .addComponent(randFillColorField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fillPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(backgroundLabel)
                    .addComponent(backgroundColorButton, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(33, Short.MAX_VALUE))
        );

        // The fill panel is 140 tall, placed at y=360, directly under the stroke panel (240 + 120
        // = 360).
        MainPanel.add(fillPanel, new AbsoluteConstraints(620, 360, 200, 140));

        polygonPanel.setBackground(new Color(240, 240, 240));
        // The titled border wraps an untitled titled border, which supplies the outline that the
        // "Polygón" title sits on.
        polygonPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(""), "Polygón")
        );

        polygonLabel1.setText("Veľkosť:");

        polygonLabel2.setText("Stupne:");

        polygonLabel3.setText("Otočenie:");

        polygonLabel4.setText("Rozptyl pozície:");

        polygonLabel5.setText("Rozptyl veľkosti:");

        // Each default lies inside its accepted range (15, 45, 5, 5), so the first Draw succeeds
        // without any edits.
        lineHeightField.setText("15");
        // Pressing Enter in this field reaches an empty handler; the value is read only when Draw
        // runs.
        lineHeightField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lineHeightFieldActionPerformed(evt);
            }
        });

        polysField.setText("4,5,6,8");

        angleField.setText("45");

        randPosField.setText("5");

        randSizeField.setText("5");

        // Labels are trailing-aligned in one column and fields are in a second column. Only
        // polysField may stretch; the other fields follow its width.
        GroupLayout polygonPanelLayout = new GroupLayout(polygonPanel);
        polygonPanel.setLayout(polygonPanelLayout);
        polygonPanelLayout.setHorizontalGroup(
            polygonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(polygonPanelLayout.createSequentialGroup()
                .addGroup(polygonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(polygonLabel4, GroupLayout.Alignment.TRAILING)
                    .addComponent(polygonLabel5, GroupLayout.Alignment.TRAILING)
                    .addComponent(polygonLabel3, GroupLayout.Alignment.TRAILING)
                    .addComponent(polygonLabel2, GroupLayout.Alignment.TRAILING)
                    .addComponent(polygonLabel1, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(polygonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(randSizeField)
                    .addComponent(randPosField)
                    .addComponent(angleField)
                    .addComponent(lineHeightField)
                    .addComponent(polysField, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE))
                .addContainerGap(22, Short.MAX_VALUE))
        );
        // One row per label and field pair, each centered vertically, in the same order as the
        // labels.
        polygonPanelLayout.setVerticalGroup(
            polygonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(polygonPanelLayout.createSequentialGroup()
                .addGroup(polygonPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(polygonLabel1)
                    .addComponent(lineHeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(polygonPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(polygonLabel2)
                    .addComponent(polysField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(polygonPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(polygonLabel3)
                    .addComponent(angleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(polygonPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(polygonLabel4)
                    .addComponent(randPosField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(polygonPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(polygonLabel5)
                    .addComponent(randSizeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // The polygon panel spans y=70 to 240, which is exactly where the stroke panel begins.
        MainPanel.add(polygonPanel, new AbsoluteConstraints(620, 70, 200, 170));

        strokePanel.setBackground(new Color(240, 240, 240));
        strokePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(""), "Ťah"));

        strokeLabel2.setText("Hrúbka:");

        strokeLabel1.setText("Rozptyl:");

        sWeightField.setText("1");

        randStrokeColorField.setText("20");

        // The initial background is the default stroke color, read by Draw from the button.
        strokeColorButton.setBackground(new Color(255, 102, 102));
        strokeColorButton.setPreferredSize(new Dimension(35, 20));
        strokeColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                strokeColorButtonActionPerformed(evt);
            }
        });

        // Stroke starts enabled. Its listener goes to an empty handler, because only Draw reads
        // the check box state.
        withStrokeCheckBox.setSelected(true);
        withStrokeCheckBox.setText("Farba:");
        withStrokeCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                withStrokeCheckBoxActionPerformed(evt);
            }
        });

        // Same two-column scheme as the fill panel: right-aligned labels, then the color button,
        // spread field and weight field.
        GroupLayout strokePanelLayout = new GroupLayout(strokePanel);
        strokePanel.setLayout(strokePanelLayout);
        strokePanelLayout.setHorizontalGroup(
            strokePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(strokePanelLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(strokePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(strokeLabel1)
                    .addComponent(strokeLabel2)
                    .addComponent(withStrokeCheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(strokePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(strokeColorButton, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sWeightField, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)
                    .addComponent(randStrokeColorField, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Rows: stroke check box with its color button, then the spread field, then the weight
        // field.
        strokePanelLayout.setVerticalGroup(
            strokePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(strokePanelLayout.createSequentialGroup()
                .addGroup(strokePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(strokeColorButton, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(withStrokeCheckBox))
                .addGap(9, 9, 9)
                .addGroup(strokePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(strokeLabel1)
                    .addComponent(randStrokeColorField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(strokePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(strokeLabel2)
                    .addComponent(sWeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The stroke panel sits between the polygon panel and the fill panel, from y=240 to 360.
        MainPanel.add(strokePanel, new AbsoluteConstraints(620, 240, 200, 120));

        drawButton.setBackground(new Color(245, 245, 245));
        drawButton.setText("Vykreslenie");
        drawButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                drawButtonActionPerformed(evt);
            }
        });

        // Width and height of -1 tell AbsoluteConstraints to use the button's preferred size.
        MainPanel.add(drawButton, new AbsoluteConstraints(720, 520, -1, -1));

        randomButton.setBackground(new Color(245, 245, 245));
        randomButton.setText("Náhodne");
        randomButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                randomButtonActionPerformed(evt);
            }
        });

        // The Random button sits left of the Draw button on the same row, below the fill panel
        // (which ends at y=500).
        MainPanel.add(randomButton, new AbsoluteConstraints(630, 520, -1, -1));

        // MainPanel covers the whole 830x680 content area. Everything else is positioned inside
        // it.
        getContentPane().add(MainPanel, new AbsoluteConstraints(0, 0, 830, 680));

        fileMenu.setText("Súbor");

        saveImageButton.setText("Uložiť obraz");
        saveImageButton.setFocusCycleRoot(true);
        saveImageButton.setFocusable(true);
        // The three File items each delegate to a handler that first checks or creates the
        // generator and then opens a file chooser.
        saveImageButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveImageButtonActionPerformed(evt);
            }
        });
        fileMenu.add(saveImageButton);

        saveParametresButton.setText("Uložiť parametre");
        saveParametresButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveParametresButtonActionPerformed(evt);
            }
        });
        fileMenu.add(saveParametresButton);

        loadParametresButton.setText("Načítať parametre");
        loadParametresButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadParametresButtonActionPerformed(evt);
            }
        });
        fileMenu.add(loadParametresButton);

        // The File menu is added before Help, which sets their order on the menu bar.
        menuBar.add(fileMenu);

        helpMenu.setText("Nápoveda");

        aboutMenuItem.setText("O programe");
        // The two Help items only show fixed text in message dialogs.
        aboutMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutMenuItem);

        contentsMenuItem.setText("Ovládanie");
        contentsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contentsMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(contentsMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // pack sizes the frame from the preferred size of the content pane, which AbsoluteLayout
        // derives from the constraints above.
        pack();

    }

    /**
     * Táto metóda sa používa na načítanie uložených parametrov.
     * Ak kresba ešte neexistuje, vytvorí ju. Po otvorení okna súboru
     * povolí vybrať len textové súbory.
     * @param evt
     */
    private void loadParametresButtonActionPerformed(ActionEvent evt) {
        // A null parent makes the chooser open without an owner window.
        Component chooseFileDialog = null;
        JFileChooser fileChooser = null;

        // The generator is created before the dialog opens, so it exists afterwards even if the
        // user cancels.
        if (patterngenerator == null) {
            patterngenerator = new PatternGenerator();
            processingPanel.add(patterngenerator);
            patterngenerator.init();
        }

        fileChooser = new JFileChooser();
        // The "All files" option is removed, so the chooser lists only what FileFilterFC accepts.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileFilter(new FileFilterFC());
        // Suggests a default file name in the chooser's current directory.
        fileChooser.setSelectedFile(new File("parametre.txt"));

        int returnValue;

        returnValue =
            fileChooser.showOpenDialog(chooseFileDialog);
        // Cancel or a dialog error returns here with no message. Only an approved choice goes on
        // to the checks.
        if (returnValue ==
            JFileChooser.APPROVE_OPTION) {
            File chosenFile;

            chosenFile = fileChooser.getSelectedFile();
            // A file that does not exist or cannot be read is rejected before its extension is
            // looked at.
            if (chosenFile.exists() && chosenFile.canRead()) {
                String extension;

                // A null extension and any value other than exactly "txt" both end in the same
                // error message. The comparison is a case-sensitive equals on whatever
                // getExtension returns.
                extension = Utils.getExtension(chosenFile);
                if ( extension != null) {
                    if (extension.equals("txt")) {
                        String pathname;
                        pathname = chosenFile.getAbsolutePath();
                        // The absolute path is handed to the generator, which loads the parameters
                        // itself.
                        patterngenerator.loadParametres(pathname);
                    }
                    else
                        JOptionPane.showMessageDialog(MainPanel,
                                                      "Parametre možno načítať len z " +
                                                      "textového súboru (*.txt).",
                                                      "Chyba pri načítaní parametrov",
                                                      JOptionPane.ERROR_MESSAGE);
                }
                else
                    JOptionPane.showMessageDialog(MainPanel,
                                                  "Parametre možno načítať len z " +
                                                  "textového súboru (*.txt).",
                                                  "Chyba pri načítaní parametrov",
                                                  JOptionPane.ERROR_MESSAGE);
            }
            else
                JOptionPane.showMessageDialog(MainPanel,
                                              "Zadaný súbor neexistuje, " +
                                              "alebo z neho nemožno čítať.",
                                              "Chyba pri načítaní parametrov",
                                              JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Prázdna obsluha zaškrtávacieho políčka ťahu; jeho stav sa číta
     * v metóde showPatternGenerator().
     * @param evt
     */
    private void withStrokeCheckBoxActionPerformed(ActionEvent evt) {}

    /**
     * Táto metóda sa používa na okno výberu farby.
     * Vrátená farba potom prepíše farbu zvoleného buttonu.
     * @param evt
     */
    private void strokeColorButtonActionPerformed(ActionEvent evt) {
        Component chooseColorDialog = null;
        Color colorOne;

        // The color dialog always opens at black, not at the current stroke color. Cancel returns
        // null, which keeps the old color.
        colorOne = JColorChooser.showDialog(chooseColorDialog, "Choose color", Color.BLACK);
        if (colorOne != null)
            strokeColorButton.setBackground(colorOne);
        // Only the button changes here. The new stroke color reaches the drawing on the next Draw.
        strokeColorButton.repaint();
    }

    /**
     * Metóda sa používa pre vykreslenie vzoru
     * podľa zvolených parametrov.
     * @param evt
     */
    private void drawButtonActionPerformed(ActionEvent evt){
        // Draw simply runs the full read, validate and create-or-update sequence.
        showPatternGenerator();
    }

    /**
     * Táto metóda sa používa na uloženie parametrov generovaného obrazu.
     * @param evt
     */
    private void saveParametresButtonActionPerformed(ActionEvent evt){
        // A null parent makes the chooser open without an owner window.
        Component chooseFileDialog = null;
        JFileChooser fileChooser = null;
        // Saving needs an existing generator. Otherwise only an error dialog appears.
        if (patterngenerator == null) {
            JOptionPane.showMessageDialog(MainPanel, "Pred uložením parametrov je nutné " +
                                                     "vygenerovať obraz.",
                                                     "Chyba pri ukladaní parametrov",
                                                     JOptionPane.ERROR_MESSAGE);
        }
        else {
            fileChooser = new JFileChooser();
            fileChooser.setAcceptAllFileFilterUsed(false);
            // Only FileFilterFC's choices are listed, with a default name of parametre.txt.
            fileChooser.setFileFilter(new FileFilterFC());
            fileChooser.setSelectedFile(new File("parametre.txt"));
            int returnValue;

            returnValue =
                fileChooser.showSaveDialog(chooseFileDialog);
            // Cancel returns silently.
            if (returnValue ==
                JFileChooser.APPROVE_OPTION) {
                File chosenFile;

                chosenFile = fileChooser.getSelectedFile();
                // A new file passes, and so does an existing writable one; an existing read-only
                // file is rejected. Example: a missing out.txt passes because !exists() is true.
                if ((chosenFile.exists() && chosenFile.canWrite()) || !chosenFile.exists()) {
                    String extension;

                    extension = Utils.getExtension(chosenFile);
                    // A missing extension and a non-"txt" extension give the same error.
                    if ( extension != null) {
                        if (extension.equals("txt")) {
                            String pathname;
                            pathname = chosenFile.getAbsolutePath();

                            // The generator writes the file at the absolute path.
                            patterngenerator.saveParametres(pathname);
                        }
                        else
                            JOptionPane.showMessageDialog(MainPanel,
                                                          "Parametre je potrebné ukladať do " +
                                                          "textového súboru (*.txt).",
                                                          "Chyba pri ukladaní parametrov",
                                                          JOptionPane.ERROR_MESSAGE);
                    }
                    else
                        JOptionPane.showMessageDialog(MainPanel,
                                                      "Parametre je potrebné ukladať do " +
                                                      "textového súboru (*.txt).",
                                                      "Chyba pri ukladaní parametrov",
                                                      JOptionPane.ERROR_MESSAGE);
                }
                else
                    JOptionPane.showMessageDialog(MainPanel,
                                                  "Do súboru nemožno zapisovať.",
                                                  "Chyba pri ukladaní parametrov",
                                                  JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Táto metóda sa používa na uloženie obrázka.
     * Ak používateľ nezadá príponu ukladaného obrázka,
     * k názvu súboru sa pridá prípona .tiff.
     * @param evt
     */
    private void saveImageButtonActionPerformed(ActionEvent evt) {
        Component chooseFileDialog = null;
        JFileChooser fileChooser = null;

        // An image can be saved only after a generator exists.
        if (patterngenerator == null){
            JOptionPane.showMessageDialog(MainPanel, "Najprv je nutné generovať obraz, " +
                                                     "potom je možné ho uložiť.",
                                                     "Chyba pri ukladaní obrazu",
                                                     JOptionPane.ERROR_MESSAGE);
        }
        else {
            fileChooser = new JFileChooser();
            fileChooser.setAcceptAllFileFilterUsed(false);
            // Only ImageFilterFC's choices are listed, with a default name of pattern.tiff.
            fileChooser.setFileFilter(new ImageFilterFC());
            fileChooser.setSelectedFile(new File("pattern.tiff"));
            int returnValue;

            returnValue =
                fileChooser.showSaveDialog(chooseFileDialog);

            if (returnValue ==
                JFileChooser.APPROVE_OPTION) {
                File chosenFile;
                chosenFile = fileChooser.getSelectedFile();
                // Same write rule as for parameters: the target must either not exist yet or be
                // writable.
                if ((chosenFile.exists() && chosenFile.canWrite()) || !chosenFile.exists()) {
                    String extension;

                    extension = Utils.getExtension(chosenFile);
                    if ( extension != null) {
                        // Accepted extensions are tiff, tif, jpeg, jpg, gif, bmp, svg and png,
                        // compared case-sensitively. Anything else shows the format error.
                        if (extension.equals("tiff") || extension.equals("tif") ||
                            extension.equals("jpeg") || extension.equals("jpg") ||
                            extension.equals("gif") || extension.equals("bmp") ||
                            extension.equals("svg") || extension.equals("png")) {
                            String pathname;

                            pathname = chosenFile.getAbsolutePath();

                            // The second argument of saveImg is true only for the svg extension
                            // and false for the bitmap formats.
                            if (extension.equals("svg")) {
                                patterngenerator.saveImg(pathname, true);
                            }
                            else {
                                patterngenerator.saveImg(pathname, false);
                            }
                        }
                        else
                            JOptionPane.showMessageDialog(MainPanel,
                                                          "Nepovolený formát súboru " +
                                                          "(*.svg, .tiff, *.jpg, *.png, " +
                                                          "*.gif, *.bmp).",
                                                          "Chyba pri ukladaní obrazu",
                                                          JOptionPane.ERROR_MESSAGE);
                    }
                    else {
                        String pathname;

                        pathname = chosenFile.getAbsolutePath();
                        // A name with no extension gets ".tiff" appended, so "pattern" becomes
                        // "pattern.tiff".
                        pathname += ".tiff";

                        patterngenerator.saveImg(pathname, false);
                        // redraw is called after the save only in this branch.
                        patterngenerator.redraw();
                    }
                }
                else
                    JOptionPane.showMessageDialog(MainPanel, "Do súboru nemožno zapisovať.",
                                                             "Chyba pri ukladaní",
                                                             JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Táto metóda sa používa pre výber farby výplne.
     * @param evt
     */
    private void fillColorButtonActionPerformed(ActionEvent evt) {
        Component chooseColorDialog = null;
        Color colorTwo;
        // The dialog starts at the button's current color. Cancel returns null, which leaves the
        // color unchanged.
        colorTwo = JColorChooser.showDialog(chooseColorDialog, "Choose color", fillColorButton.getBackground());
        if (colorTwo!= null)
            fillColorButton.setBackground(colorTwo);
        // Only the button is repainted. The drawing picks up the fill color on the next Draw.
        fillColorButton.repaint();
    }

    /**
     * Táto metóda sa používa na výber farby pozadia - farba plátna,
     * na ktoré sa vykresľuje polygon.
     * @param evt
     */
    private void backgroundColorButtonActionPerformed(ActionEvent evt) {
        Component chooseColorDialog = null;
        Color colorTwo;
        // Like the fill chooser, the dialog starts from the current background color, and cancel
        // keeps it.
        colorTwo = JColorChooser.showDialog(chooseColorDialog, "Choose color", backgroundColorButton.getBackground());
        if (colorTwo!= null)
            backgroundColorButton.setBackground(colorTwo);
            // Not inside the if, so the repaint runs whether or not a color was chosen.
            backgroundColorButton.repaint();
    }

    /**
     * Táto metóda zobrazuje správu o programe.
     * @param evt
     */
    private void aboutMenuItemActionPerformed(ActionEvent evt) {
        // Shows fixed HTML text in a plain dialog, where the <br> tags produce line breaks.
        JOptionPane.showMessageDialog(MainPanel, "<html>" +
                                                 "<br>Program vytvorila <i>Eva Horváthová</>" +
                                                 "<br> v rámci predmetu <i>Výtvarná informatika</i>." +
                                                 "<br></html>",
                                                  "O Programe", JOptionPane.PLAIN_MESSAGE);
    }


    /**
     * Táto metóda zobrazuje správu o ovládaní.
     * @param evt
     */
    private void contentsMenuItemActionPerformed(ActionEvent evt) {
        // Fixed HTML help text listing the parameter limits and what the two buttons do.
        JOptionPane.showMessageDialog(MainPanel, "<html>" +
                                                 "Obmedzenia vkladaných parametrov:" +
                                                 "<br>Veľkosť: 5-100" +
                                                 "<br>Stupne: 0-20" +
                                                 "<br>Otočenie: 0-360" +
                                                 "<br>Rozptyl pozície: 0-50" +
                                                 "<br>Rozptyl veľkosti: 0-50" +
                                                 "<br>Rozptyl farieb: 0-255" +
                                                 "<br>Hrúbka ťahu: 0-10" +
                                                 "<br>Parametre v panely Polygón možno generovať"+
                                                 " náhodne stlačením tlačidla <i>Náhodne</i>." +
                                                 "<br>Tlačidlo <i>Vykreslenie</i> zobrazí" +
                                                 " vzor zodpovedajúci zadaným parametrom.</html>" +
                                                 "</html>",
                                                 "Popis ovládania", JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Vytvorí kresbu, ak ešte neexistuje, a nastaví jej náhodné parametre.
     * @param evt
     */
    private void randomButtonActionPerformed(ActionEvent evt) {
        // The generator is created with its no-argument constructor if none exists yet, just as in
        // the load action.
        if (patterngenerator == null) {
            patterngenerator = new PatternGenerator();
            processingPanel.add(patterngenerator);
            patterngenerator.init();
        }
        // Random values are set by the generator itself; this window reads none of them back here.
        patterngenerator.randomParametres();
    }

     /**
     * Prázdna obsluha poľa veľkosti.
     * @param evt
     */
    private void lineHeightFieldActionPerformed(ActionEvent evt) {}

    /**
     * Main - prístupový bod pre zapnutie programu PatternGenerator.
     * @param args the command line arguments
     */

    public static void main(String args[]) {

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            // The window is built and shown on the event dispatch thread, as Swing requires for
            // creating components.
            public void run() {
                new PatternGeneratorMainWindow().setVisible(true);
            }
        });
    }

    // nastavenia vstupov

    public static void setAngleField(int angle){
        // The static setters below only write into the widgets, with no validation and no redraw.
        // Values take effect on the next Draw. Calling any of them before a window exists throws
        // NullPointerException, because the static fields are still null.
        angleField.setText(Integer.toString(angle));
    }

    public static void setBackgroundColorButton(int red, int green, int blue){
        // Color(int,int,int) needs each component in 0..255 and throws IllegalArgumentException
        // otherwise. Only the button background changes, and Draw reads it from there.
        Color cp = new Color(red, green, blue);
        backgroundColorButton.setBackground(cp);
    }

    public static void setFillColorButton(int red, int green, int blue){
        // Same as the background setter: stores the fill color in the button, to be read on the
        // next Draw.
        Color cp = new Color(red, green, blue);
        fillColorButton.setBackground(cp);
    }

    public static void setLineHeightField(int lineHeight){
        // The number becomes plain text, e.g. 15 becomes "15". An out-of-range value is accepted
        // here and rejected only when Draw validates it.
        lineHeightField.setText(Integer.toString(lineHeight));
    }

    public static void setPolysField(String polys){
        // The polygon text is stored as given, with no parsing.
        polysField.setText(polys);
    }

    public static void setRandFillColorField(int randFill){
        // The fill spread is written as text. Draw checks it against 0..255.
        randFillColorField.setText(Integer.toString(randFill));
    }

    public static void setRandPosField(int randPos){
        // Position spread as text, checked against 0..50 on Draw.
        randPosField.setText(Integer.toString(randPos));
    }

    public static void setRandSizeField(int randSize){
        // Size spread as text, checked against 0..50 on Draw.
        randSizeField.setText(Integer.toString(randSize));
    }

    public static void setRandStrokeColorField(int randStroke){
        // Stroke spread as text, checked against 0..255 on Draw.
        randStrokeColorField.setText(Integer.toString(randStroke));
    }

    public static void setSWeightField(int sWeight){
        // Stroke weight as text, checked against 0..10 on Draw.
        sWeightField.setText(Integer.toString(sWeight));
    }


    public static void setStrokeColorButton(int red, int green, int blue){
        // Stores the stroke color in the button background, where Draw reads it.
        Color cp = new Color(red, green, blue);
        strokeColorButton.setBackground(cp);
    }

    public static void setWithFillCheckBox(boolean checked){
        // Only changes the check box state. The empty action handlers play no part, because Draw
        // reads isSelected directly.
        withFillCheckBox.setSelected(checked);
    }

    public static void setWithStrokeCheckBox(boolean checked){
        // Same as the fill check box: its state matters only when Draw runs.
        withStrokeCheckBox.setSelected(checked);
    }

    public static void errorMessage(String errorMessage, String errorTitle){
        // Lets code outside the window show an error dialog over the main panel of the most
        // recently built window.
        JOptionPane.showMessageDialog(MainPanel, errorMessage, errorTitle, JOptionPane.ERROR_MESSAGE);
    }
}
