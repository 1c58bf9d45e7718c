/*
 * Start screen that paints an image resource with an outlined title and a subtitle, and opens the
 * midlet's search screen when its command is chosen. Its loadImage method also supplies the shared
 * image that LoadingCanvas draws.
 */
package LorbeRa;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Bu sınıf splash canvasını oluşturup ekranda gösterir.

class SplashCanvas extends Canvas implements CommandListener 
{
    
    private dictionary midlet;   
    private Command exitCommand;
    private Command dictCommand;
    /**
     * paint assigns each label to this field before drawing it, so this initial value is never
     * drawn.
     */
    private String title = "www.sozluk.example";
        
    public SplashCanvas(dictionary parent)
    {
        this.midlet = parent;  
        exitCommand = new Command("Çıkış", Command.EXIT, 2);
        dictCommand = new Command("Sözlük", Command.SCREEN, 1);
        addCommand(dictCommand);
        setCommandListener(this);
    }
    
    protected void paint(Graphics g)
    {
        // The image is read from the resource again on every repaint, not cached.
        Image i = loadImage();
        int x = getWidth() / 2;
        g.setColor(255,255,255);
        g.fillRect(0,0,getWidth(),getHeight());
        g.drawImage(i, x, 0,Graphics.TOP+Graphics.HCENTER);
        g.setColor(0,0,0);
        int y = getHeight() * 3/4;
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE));
        title = "DictionariES";
        // Drawing the text in black at the nine offsets from -1 to +1 on each axis, then in white
        // at the centre, gives white lettering with a one-pixel black outline.
        for(int i1=-1;i1<2;i1++) {
            for(int i2=-1;i2<2;i2++) {
          	    g.drawString(title,x+i1,y+i2,Graphics.BASELINE+Graphics.HCENTER);
            }
        }
        g.setColor(255,255,255);
        g.drawString(title,x,y,Graphics.BASELINE+Graphics.HCENTER);
        g.setColor(0,0,0);
        y = getHeight() * 7/8;
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        title = "Türkçe-İngilizce";
        g.drawString(title, x , y, Graphics.TOP + Graphics.HCENTER);
    }

    /**
     * Only dictCommand is added to this canvas, so any command arriving here opens the search
     * screen.
     */
    public void commandAction(Command c, Displayable d)
    {
        midlet.showSearch();
    }
    
    // Resim yalnızca bayt toplamı beklenen değeri tutarsa oluşturulur.
    protected Image loadImage()
    {
        InputStream is = this.getClass().getResourceAsStream("res/es2.png");
        DataInputStream dis=new DataInputStream(is);
        Image image=null;
        int i,t=0;
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        try{
            // read() returns each byte as 0 to 255, so t is the sum of the unsigned byte values;
            // if that sum differs from the expected value, image stays null.
            while ((i=dis.read())!=-1) { baos.write(i); t+=i; }
            byte[] b=baos.toByteArray();
            baos.close(); dis.close();
            if (t==45049) {
                image = Image.createImage(b,0,b.length);
            }
        }
        catch(IOException ex) { }
        // Null here means either a sum mismatch or an IOException; callers get no other sign of
        // failure.
        return image;
    }
    
}
