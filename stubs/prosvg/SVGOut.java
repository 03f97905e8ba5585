/*
 * Nahrada (stand-in) za triedu SVGOut z kniznice proSVG pre Processing, ktoru neponuka ziadny
 * register. Obsahuje len to, co vola PatternGenerator: konstruktor a save(String). Ako recorder
 * pre beginRecord/endRecord kresli cez PGraphicsJava2D do SVGGraphics2D z kniznice Batik, takze
 * kazde nove SVGOut zaznamena jednu kresbu a save ju zapise ako SVG subor.
 */
package prosvg;

import java.awt.Dimension;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Element;

import processing.core.PApplet;
import processing.core.PGraphicsJava2D;

public class SVGOut extends PGraphicsJava2D {

    private SVGGraphics2D svg;                //zaznamenana kresba vo formate SVG
    private Element root;                    //koren SVG dokumentu, vytvori sa pri prvom ulozeni

    public SVGOut(int width, int height, PApplet parent) {
        setParent(parent);
        setPrimary(false);
        setSize(width, height);
    }

    protected void allocate() {
        // Rastrovy obraz zostava pre loadPixels v endDraw, kreslenie ide do SVG.
        super.allocate();
        svg = new SVGGraphics2D(GenericDOMImplementation.getDOMImplementation()
                .createDocument("http://www.w3.org/2000/svg", "svg", null));
        svg.setSVGCanvasSize(new Dimension(width, height));
        g2 = svg;
    }

    /**
     * Zapise zaznamenanu kresbu do SVG suboru.
     */
    public boolean save(String file) {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            // getRoot presunie kresbu do korena len raz, dalsie ulozenia pouziju ten isty koren.
            if (root == null) {
                root = svg.getRoot();
            }
            svg.stream(root, out, true, false);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
