/*
 * Waiting screen for a search: it draws the shared splash image in the centre with a searching
 * label, then calls the midlet's search from inside paint, so the lookup runs during the first
 * paint after the canvas becomes current.
 */
package LorbeRa;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Bu sınıf verinin bulunup gösterilmesi sırasında bekleme canvasını
//	oluşturur.

class LoadingCanvas  extends Canvas  implements Runnable
{
    
    String text;
    int mode;
    /**
     * Shared by all instances, loaded once through a temporary SplashCanvas, and left null if that
     * load fails.
     */
    static Image image;
    
    static int centerX,centerY;
    Display display;

    dictionary midlet;
    
    LoadingCanvas (Display d, int m, dictionary parent)
    {
        midlet = parent;
        if(image==null) { image = new SplashCanvas(parent).loadImage(); }
        display = d;
        mode = m;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
    }
    
    public void paint(Graphics g)
    {
        g.drawImage(image,centerX,centerY,Graphics.HCENTER+Graphics.VCENTER);
        g.drawString("ARANIYOR...",centerX,0,Graphics.TOP+Graphics.HCENTER);
        midlet.search();
    }
    
    public void run()
    {
        repaint();
    }

}
