/*
 * Draws a pattern of regular polygons on a 600 by 600 Processing sketch, column by column and row
 * by row, cycling through a list of polygon degrees typed as text. Settings live in instance
 * fields filled by a constructor, the setters or randomParametres, and draw reads them each time
 * it runs. While draw paints the screen it also records the picture into an SVGOut. makePoly draws
 * one polygon with random spread on its stroke and fill colour. saveImg writes the last drawing as
 * SVG or raster, and saveParametres and loadParametres move settings to and from a 13-line text
 * file, the loader passing values into the main window's fields rather than into this object.
 */
package my.patternGenerator;

import processing.core.PApplet;

import prosvg.SVGOut;

/**
 * Trieda generuje rozne zostavy mnohouholnikov
 */
public class PatternGenerator extends PApplet {
    /**
     * Vertical step between rows in pixels; every assignment also sets polyWidth to the same
     * value, so it is also the horizontal step between columns and twice the base radius.
     */
    private int lineHeight;                    //vyska jedneho riadku
    private int polyWidth;                    //sirka referencneho mnohouholnika
    /**
     * Rebuilt from polysInput on each draw; row r of every column uses polys[r % polys.length].
     */
    private int polys[];                    //pole stupnov polygonov, ktore vygeneruje
    private int randSize;                    //rozptyl velkosti, pridavane k velkosti mnnohouholnika
    private int randPos;                    //rozptyl pozicie, pridavane k pozicii mnohouholnika
    private int strokeWeight;                //hrubka cary
    private float angle;                    //zakladne otocenie mnohouholnika
    private boolean withStroke;    //ak je true, mnohouholnik je kresleny s ciarou, ak false bez
    private boolean withFill;                //ak je true, mnohouholnik je vyplneny farbou, ak false bez
    /**
     * Held as a packed Processing colour int, so red, green and blue are read back with shifts of
     * 16, 8 and 0 and a mask of 0xFF.
     */
    private int strokeColor;                //farba ciary
    private int fillColor;                    //farba vyplne mnohouholnika
    private int backColor;                    //farba pozadia plochy
    private int randStrokeColor;        //rozptyl farby ciary
    private int randFillColor;        //rozptyl farby vyplne
    private String polysInput;                //vstup zadavany do GUI, kde su oddelene ciarkami stupne polygonov, ktore ma program vygenerovat
    /**
     * Assigned only in draw, so saveImg with svg set depends on draw having run first.
     */
    private SVGOut svgfile;                //pouzivane pri savnuti suboru do SVG formatu

    /**
     * Konstruktor nastavi defaultne hodnoty parametrov
     */
    public PatternGenerator() {

        //defaultne parametre
        lineHeight = 10;
        polyWidth = lineHeight;
        polysInput = "3";
        angle = 45;
        randPos = 0;
        randSize = 0;
        withStroke = false;
        // color() packs the RGB triple into one int; white is the default for all three colours.
        strokeColor = color(255, 255, 255);
        randStrokeColor = 0;
        strokeWeight = 0;
        withFill = false;
        fillColor = color(255, 255, 255);
        randFillColor = 0;
        backColor = color(255, 255, 255);
    }

    /**
     * Konstruktor, nacita nastavene parametre
     */
    public PatternGenerator(int lineHeight, String polysInput, int angle,
                            int randPos, int randSize, boolean withStroke, int[] strokeColor,
                            int randStrokeColor, int strokeWeight, boolean withFill, int[] fillColor,
                            int randFillColor, int[] backColor) {
        // Each colour array must have at least three entries, read as red, green and blue; angle
        // is kept in degrees.
        this.lineHeight = lineHeight;
        this.polyWidth = lineHeight;
        this.polysInput = polysInput;
        this.angle = angle;
        this.randPos = randPos;
        this.randSize = randSize;
        this.withStroke = withStroke;
        this.strokeColor = color(strokeColor[0], strokeColor[1], strokeColor[2]);
        this.randStrokeColor = randStrokeColor;
        this.strokeWeight = strokeWeight;
        this.withFill = withFill;
        this.fillColor = color(fillColor[0], fillColor[1], fillColor[2]);
        this.randFillColor = randFillColor;
        this.backColor = color(backColor[0], backColor[1], backColor[2]);
    }

    public void setup() {
        background(255);
        size(600, 600);
        smooth();
        // With noLoop Processing calls draw once; a new drawing after settings change needs an
        // explicit redraw.
        noLoop();
    }

    public void draw() {

        boolean error = false;

        // A fresh recorder on every draw means the saved SVG holds only the latest pattern;
        // beginRecord mirrors every drawing call into it until endRecord below.
        svgfile = new SVGOut(600, 600, this);        //inicializacia SVG exportu
        beginRecord(svgfile);                        //nastavenie pre zaznamenanie pre SVG

        String[] p = null;                        //predpoklad, ze ziadne cislo nebolo zadane
        // splitTokens treats each comma and each space as a separator, so "3, 5,,7" gives 3, 5 and
        // 7, while input made only of separators gives an empty array handled by the else branch.
        p = splitTokens(polysInput, ", ");        //z nacitaneho vstupu sa vyseparuju jednotlive cisla
        polys = new int[p.length];                //vtvori sa pole do ktoreho sa zapisuju tieto cisla ako integery

        if (p.length != 0) {                        //ak je zadane aspon jedno cislo, zapisuje sa do integera


            for (int k = 0; k < p.length; k++) {

                try {
                    // On a parse failure the slot keeps its default 0 and error is set, so nothing
                    // is drawn; the loop still checks every token and may show several messages.
                    polys[k] = Integer.parseInt(p[k]);
                } catch (NumberFormatException e) {
                    PatternGeneratorMainWindow.errorMessage("Nesprávne zadané stupne polygónov. Správny formát: Stupen1, Stupen2, Stupen3, ...", "Chybný parameter");
                    error = true;
                }

                // Accepts 0 to 20, so degrees below 3 pass this check even though they cannot
                // enclose an area.
                if (polys[k] > 20 || polys[k] < 0) {
                    PatternGeneratorMainWindow.errorMessage("Maximálna hodnota stupňa polygónu je 20.", "Chybný parameter");
                    error = true;
                }
            }

            if (!error) {
                background(backColor);                //zmaze pozadie

                // Columns start at x = 0 and step by polyWidth up to and including width, so
                // lineHeight 10 gives 61 columns, from 0 to 600.
                for (int j = 0; j <= width; j += polyWidth) {

                    // Both counters restart for every column, so each column begins with polys[0]
                    // and all columns show the same degree sequence.
                    int i = 0;
                    int polyCntr = 0;

                    while (i <= height) {

                        // Only x is jittered; y stays on the row. The radius is polyWidth / 2 with
                        // integer division, so lineHeight 15 gives 7, plus a spread drawn from
                        // [-randSize, randSize).
                        makePoly(j + random(-randPos, randPos), i, polys[polyCntr], (polyWidth / 2) + random(-randSize, randSize), angle);        //kreslenie mnohouholnika

                        // At the last index the counter is set to -1 so the increment below
                        // returns it to 0; with polys {3, 5} the rows go 3, 5, 3, 5, and a single
                        // degree resets on every row.
                        if (polyCntr > polys.length - 2) {            //ak su vyuzite vsetky stupne, pokracuje sa od zaciatku
                            polyCntr = -1;
                        }

                        i += lineHeight;                        //dalsi riadok s dalsim zadanym stupnom polygonu
                        polyCntr++;
                    }
                }
            }
        } else {
            PatternGeneratorMainWindow.errorMessage("Nesprávne zadané stupne polygónov. Správny formát: Stupen1, Stupen2, Stupen3, ...", "Chybný parameter");
        }

        // Reached on every path, so a run that rejected its input still closes the recording,
        // leaving an SVG with nothing drawn.
        endRecord();

    }

    /**
     * Metoda z danych parametrov vyrobi mnohouholnik
     *
     * @param x      - pozicia stredu X
     * @param y      - pozcia stredu Y
     * @param points - stupen polygonu, t.j. pocet bodov
     * @param radius - polomer mnohouholnika
     * @param ang    - otocenie
     */
    private void makePoly(float x, float y, int points, float radius, float ang) {
        float px = 0;
        float py = 0;

        if (withStroke) {                                //ak uzivatel chce tah

            // Each channel is unpacked and gets its own random offset in [c - spread, c + spread),
            // so spread 20 on red 100 gives a red between 80 and 120 for every polygon.
            int red = (strokeColor >> 16) & 0xFF;        //zistenie RGB hodnot vybranej farby
            int green = (strokeColor >> 8) & 0xFF;
            int blue = strokeColor & 0xFF;
            stroke(                                    //nastavenie tahu pre kumelanie mnohouholnika (s rozptylom)
                    random(red - randStrokeColor, red + randStrokeColor),
                    random(green - randStrokeColor, green + randStrokeColor),
                    random(blue - randStrokeColor, blue + randStrokeColor));
        } else {
            noStroke();
        }

        if (withFill) {                                    //ak si uzivatel zaskrtol vyplnu

            int red = (fillColor >> 16) & 0xFF;            //RGB hodnoty vybranej farby
            int green = (fillColor >> 8) & 0xFF;
            int blue = fillColor & 0xFF;
            fill(                                        //nastavenie vyplne pre kreslenie mnohouholnika (s rozptylom)
                    random(red - randFillColor, red + randFillColor),
                    random(green - randFillColor, green + randFillColor),
                    random(blue - randFillColor, blue + randFillColor));
        } else {
            noFill();
        }

        // MITER joins keep the polygon corners sharp; the weight is set even when noStroke was
        // chosen above.
        strokeJoin(PApplet.MITER);
        strokeWeight(strokeWeight);

        beginShape();

        for (int i = 0; i < points; i++) {                //cyklus vypocita body mnohouholnika podla daneho stupna

            // Vertices lie on a circle of the given radius, starting at ang degrees and stepping
            // 360 / points; for points 4, ang 45 and radius 5 they fall at 45, 135, 225 and 315
            // degrees, about 3.54 pixels from the centre on each axis, giving an axis-aligned
            // square.
            px = x + cos(PApplet.radians(ang)) * radius;    //vypocet X
            py = y + sin(PApplet.radians(ang)) * radius;    //vypocet Y
            vertex(px, py);                                    //nastavenie vrcholu
            // ang is the parameter copy, so advancing it leaves the angle field unchanged for the
            // next polygon.
            ang += (360.0F / points);                            //zmena uhla, vzdialenost ako stupen polygonu
        }

        endShape(PApplet.CLOSE);                        //ukoncenie tvaru, spojenie zaciatku a konca
    }

    /**
     * Metoda nastavi nahodne hodnoty niektorych parametrov
     */
    public void randomParametres() {

        // random(5, 25) never reaches 25 and the cast truncates, giving 5 to 24; only row height,
        // angle, spreads and degrees are randomized here, while stroke, fill and colour settings
        // keep their values.
        lineHeight = (int) random(5, 25);                //vyska riadku medzi 5 - 25 pixelmi
        polyWidth = lineHeight;
        angle = (int) random(0, 360);                    //otocenie medzi 0 - 360 stupnami

        randPos = (int) random(0, 15);                    //rozptyl polohy medzi 0 - 15 pixelmi
        randSize = (int) random(0, 15);                //rozptyl velkosti medzi 0 - 15 pixelmi

        int wStroke = (int) random(0, 5);                //hrubka tahu medzi 0 - 5 pixlelmi

        polysInput = "";
        // l is 1 to 4 and each degree 3 to 9, giving strings such as "4,7,3" without spaces, which
        // splitTokens in draw accepts.
        int l = (int) random(1, 5);                    //pocet vygenerovanych stupnov polygonu v riadku medzi 1 - 5

        for (int i = 0; i < l; i++) {                //cyklus zaznamena do stringu pseudonahodnych l stupnov v riadku medzi 3 - 10
            int pol = (int) random(3, 10);
            polysInput += pol;
            if (i < l - 1) {
                polysInput += ",";
            }
        }

        //zapis randomnych hodnot do poli pre manualne ladenie
        PatternGeneratorMainWindow.setLineHeightField(lineHeight);
        PatternGeneratorMainWindow.setPolysField(polysInput);
        PatternGeneratorMainWindow.setAngleField((int) angle);
        PatternGeneratorMainWindow.setRandPosField(randPos);
        PatternGeneratorMainWindow.setRandSizeField(randSize);
    }

    /**
     * Metoda uloži vygenerovaný pattern do požadovaného formátu
     * to exports png, svg
     */
    void saveImg(final String file, boolean svg) {

        //Ak nastave uzivatel ulozit do svg
        if (svg) {
            // svgfile holds what the last draw recorded; the raster branch saves the current
            // window pixels, with Processing choosing the format from the file extension.
            svgfile.save(file);

            //ak do rastrovych grafickych formatov
        } else {
            save(file);
        }
    }

    /**
     * Metoda by ulozit aktualne nastavenia a parametre do textoveho suboru
     *
     * @param file -nazov suboru a cesta
     */
    public void saveParametres(String file) {

        // Thirteen lines in a fixed order; loadParametres reads them by position, not by key, so
        // this order and the one there must match.
        String param[] = new String[13];        //kazdy parameter sa ulozi do jedneho riadku stringu, oddeleny dvojbodkou
        int red, green, blue;

        red = ((strokeColor >> 16) & 0xFF);
        green = ((strokeColor >> 8) & 0xFF);
        blue = (strokeColor & 0xFF);

        int red2 = ((fillColor >> 16) & 0xFF);
        int green2 = ((fillColor >> 8) & 0xFF);
        int blue2 = (fillColor & 0xFF);

        int red3 = ((backColor >> 16) & 0xFF);
        int green3 = ((backColor >> 8) & 0xFF);
        int blue3 = (backColor & 0xFF);

        param[0] = "Velkost" + ":" + lineHeight;                    //vyska riadku
        param[1] = "Stupne" + ":" + polysInput;                    //zadane stupne
        param[2] = "Otocenie" + ":" + (int) angle;                //otocenie
        param[3] = "RozptylPozicie" + ":" + randPos;            //rozptyl pozicie
        param[4] = "RozptylVelkosti" + ":" + randSize;            //rozptyl velkosti
        param[5] = "Tah" + ":" + withStroke;                    //je pouzity tah?
        // Colours are written as "R G B" with spaces, white being "255 255 255", which
        // loadParametres splits on spaces.
        param[6] = "FarbaTahu" + ":" + red + " " + green + " " + blue;        //farba tahu RGB oddelene medzerov
        param[7] = "RozptylTahu" + ":" + randStrokeColor;        //rozptyl tahu
        param[8] = "HrubkaTahu" + ":" + strokeWeight;                //hrubka tahu
        param[9] = "Vypln" + ":" + withFill;                        //je pouzita vyplna?
        param[10] = "FarbaVyplne" + ":" + red2 + " " + green2 + " " + blue2;    //farba vyplne
        param[11] = "RozptylVyplne" + ":" + randFillColor;        //rozptyl vyplne
        param[12] = "FarbaPozadi" + ":" + red3 + " " + green3 + " " + blue3;        //farba pozadia

        saveStrings(file, param);        //ulozi do tzt suboru
    }

    /**
     * metoda nacita do aktualneho pokladu parametre z txt suboru
     *
     * @param file cesta k suboru
     */
    public void loadParametres(String file) {

        String[] lines = null;        //pole do ktoreho sa nacitaju jednotlive riadky zo suboru

        // loadStrings gives null when the file cannot be read, which leads to the final else.
        lines = loadStrings(file);    //nacitanie riadkov

        if (lines != null) {            //ak bol subor nacitany s nejakymi udajmi

            String[] params = new String[13];

            // With any other line count params stays all null, so the first parseInt below throws
            // NumberFormatException and the format message follows this one.
            if (lines.length == 13) {                //skontroluje, ci subor ma potrebny pocet parametrov
                for (int i = 0; i < lines.length; i++) {

                    // Only the text between the first and second colon is kept, so a value
                    // containing a colon is cut there; a line without a colon gives an empty value.
                    String[] cast = split(lines[i], ":");        //z riadku nacita usek, ktory sa nachadza za dvojbodkou, cize hodnotu nastavenia
                    params[i] = cast.length > 1 ? cast[1] : "";
                }

            } else {        //inak zobrazi chybovu hlasku

                PatternGeneratorMainWindow.errorMessage("Súbor nemá potrebný počet parametrov.", "Nesprávny počet parametrov");

            }

            //pokus nastavit vsetky parametry podla toho co nacital zo suboru
            try {
                // Values go to the main window's fields, not to this object's fields; a failure
                // partway leaves the earlier window fields already updated.
                PatternGeneratorMainWindow.setLineHeightField(Integer.parseInt(params[0]));
                PatternGeneratorMainWindow.setPolysField(params[1]);
                PatternGeneratorMainWindow.setAngleField(Integer.parseInt(params[2]));
                PatternGeneratorMainWindow.setRandPosField(Integer.parseInt(params[3]));
                PatternGeneratorMainWindow.setRandSizeField(Integer.parseInt(params[4]));
                // parseBoolean gives true only for "true" in any letter case, so any other text
                // turns the option off without an error.
                PatternGeneratorMainWindow.setWithStrokeCheckBox(Boolean.parseBoolean(params[5]));

                // splitTokens on spaces tolerates repeated spaces between the three numbers.
                String[] col1 = splitTokens(params[6], " ");    //RGB hodnoty oddelene medzerov sa rozdelia a nastavia do GUI
                PatternGeneratorMainWindow.setStrokeColorButton(Integer.parseInt(col1[0]), Integer.parseInt(col1[1]), Integer.parseInt(col1[2]));

                PatternGeneratorMainWindow.setRandStrokeColorField(Integer.parseInt(params[7]));
                PatternGeneratorMainWindow.setSWeightField(Integer.parseInt(params[8]));
                PatternGeneratorMainWindow.setWithFillCheckBox(Boolean.parseBoolean(params[9]));

                String[] col2 = splitTokens(params[10], " ");
                PatternGeneratorMainWindow.setFillColorButton(Integer.parseInt(col2[0]), Integer.parseInt(col2[1]), Integer.parseInt(col2[2]));

                PatternGeneratorMainWindow.setRandFillColorField(Integer.parseInt(params[11]));

                String[] col3 = splitTokens(params[12], " ");
                PatternGeneratorMainWindow.setBackgroundColorButton(Integer.parseInt(col3[0]), Integer.parseInt(col3[1]), Integer.parseInt(col3[2]));

            } catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) {            //ak nastane konverzna chyba alebo chyba hodnota farby, zobrazi chybovu hlasku

                PatternGeneratorMainWindow.errorMessage("Chyba pri načítaní parametrov. Nevhodný formát parametrov v súbore.", "Chybné parametre");

            }

        } else {

            PatternGeneratorMainWindow.errorMessage("Chyba pri načítaní parametrov. Súbor je prázdny.", "Prázdny súbor");

        }
    }

    //SETTERS
    public void setAngle(int angle) {
        this.angle = angle;
    }

    /**
     * Needs at least three entries, read as red, green and blue and packed as in the constructor.
     */
    public void setBackColor(int[] backgroundColor) {
        this.backColor = color(backgroundColor[0], backgroundColor[1], backgroundColor[2]);
    }

    public void setFillColor(int[] fillColor) {
        this.fillColor = color(fillColor[0], fillColor[1], fillColor[2]);
    }

    public void setLineHeight(int lineHeight) {
        // polyWidth is kept equal to lineHeight, so this also sets the column spacing and the base
        // radius.
        this.lineHeight = lineHeight;
        this.polyWidth = lineHeight;
    }

    public void setPolysInput(String polysInput) {
        // The text is parsed only when draw next runs, so bad input is reported then, not here.
        this.polysInput = polysInput;
    }

    public void setRandFillColor(int randFillColor) {
        this.randFillColor = randFillColor;
    }

    public void setRandPos(int randPos) {
        this.randPos = randPos;
    }

    public void setRandSize(int randSize) {
        this.randSize = randSize;
    }

    public void setRandStrokeColor(int randStrokeColor) {
        this.randStrokeColor = randStrokeColor;
    }

    public void setStrokeColor(int[] strokeColor) {
        this.strokeColor = color(strokeColor[0], strokeColor[1], strokeColor[2]);
    }

    public void setStrokeWeight(int strokeWeight) {
        this.strokeWeight = strokeWeight;
    }

    public void setWithFill(boolean withFill) {
        this.withFill = withFill;
    }

    public void setWithStroke(boolean withStroke) {
        this.withStroke = withStroke;
    }
}
