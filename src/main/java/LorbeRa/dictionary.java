/*
 * MIDlet that shows the splash screen and then a text box for a Turkish word. The search command
 * shows LoadingCanvas, whose paint calls search; search runs lookup and shows the result in an
 * alert before returning to the text box. lookup asks fileKey for a resource file and a start
 * offset, which is passed through the blockOffset field, then scans that file's sorted,
 * prefix-coded word list.
 */
package LorbeRa;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

// Bu sınıf uygulamanın ana sınıfıdır

public class dictionary extends MIDlet implements CommandListener 
{
    
    private Command exitCommand;
    private Command searchCommand;
    private Command aboutCommand;

    public Display display;
    private SplashCanvas splash;
    
    /**
     * Number of characters lookup skips in the chosen file before scanning. fileKey writes it and
     * lookup counts it down while skipping.
     */
    int blockOffset=0;
    TextBox textBox = null;
    Alert alert = null;

    public dictionary()
    {
        display = Display.getDisplay(this);
        splash = new SplashCanvas(this);
        exitCommand = new Command("Çıkış", Command.SCREEN, 4);
        searchCommand = new Command("Ara", Command.SCREEN, 2);
        aboutCommand = new Command("Hakkında",Command.HELP,3);
    }
    
    protected void startApp()
    {
        display.setCurrent(splash);
    }
    
    // Bu metot gereken veriyi bulup böler ve döndürür.
    
    public String lookup(String key)
    {
        // normalize leaves ASCII capitals unchanged, so search lower-cases the input before
        // calling lookup. fileKey, called while building the resource name, must set blockOffset
        // before the skipping below.
        key=TextUtil.normalize(key);
        // text dosyası çıkartılıyor
        	InputStream is = this.getClass().getResourceAsStream("res/"+fileKey(key)+".txt");
         	InputStreamReader isr = new InputStreamReader(is);         	
         	//initialize app vars
         	int c;
         	int contains = 0;
         	
         	//Buffers
         	int blockSize=3500;
			// Holds the word being rebuilt from the file; after a match it is reused to collect
			// the entry text.
			StringBuffer compare = new StringBuffer();		
         	
       		 try { 
           		 // Skips in chunks of at most 3500 characters and then skips the remainder. An
           		 // offset of 8157 gives two skips of 3500 and one of 1157. Reading then continues
           		 // past the next '#' so the scan starts at a head word.
           		 if (blockOffset>0){
                	while(blockOffset>blockSize) {
                		isr.skip(blockSize);
                		blockOffset=blockOffset-blockSize;
                		}
                        if (blockOffset>0) { isr.skip(blockOffset); }
                	// Kelime dizisini #e kadar git...
                	while (isr.read()!= 35){};
                	}
                
                    while ((c=isr.read())!=-1) {         	
                           	if (c!=47) {
								// A capital letter A to Z drops the last two characters of the
								// rebuilt word and appends its lower-case form, so "kedi" followed
								// by 'L' becomes "kel".
								if ((c>64) && (c<91)){
                               		// If upper case change to lower case
                               		compare.delete(compare.length()-2, compare.length());
                               		compare.append((char)(c+32));
                               	} else if ((c>47) & (c<58)){
                               		int c1 = isr.read();
                               		if ((c1>47) & (c1<58)){
		                               	// iki atlama paramatresi var demektir
    									compare.delete(compare.length()-(((c-48)*10-48)+c1), compare.length());
                               		} else{
                               			// bir atlama parametresi var demektir
                               			compare.delete(compare.length()-(c-48), compare.length());
										compare.append((char)c1);
                               		}
                               		
                           		} else if (c==35){
									// # was found must be in a top word
                               		compare = new StringBuffer();
                               		// '#' starts a fresh head word, and its first character is
                               		// stored directly, so it is never read as an edit code.
                               		c = isr.read();
                               		compare.append((char)c);
                                   
                               	} else {
                               		compare.append((char)c);
                               	}
                           	} else {
                           		// '/' kelimenin sonunu gösterir; aranan kelimeyle karşılaştır
                           		int eq = compare.toString().compareTo(key);
                            
                           		// On a match, every character up to code 182 is collected as the
                           		// entry text and the scan ends.
                           		if (eq==0) {          	
                               		contains = 1;
                               		compare = new StringBuffer();
                               		int tmpby = 0;

                                   	while ((tmpby=isr.read())!=182) {
                               			compare.append((char)tmpby);
                               		}
                               		break;
                           		} else if (eq>0) {
                               		// Alphabetically later, stop
                           			break;
                           		} else {
                               		// The entry of a word that sorts before the key is read up to
                               		// its code-182 terminator and discarded, so scanning resumes
                               		// at the next word.
                               		int tmpby = 0;
                               		while ((tmpby=isr.read())!=182) { }
                               	}
                           	}
                       }
                       isr.close();
                       
                   } catch (IOException e) {
                       // An IOException is only printed; the contains flag still decides whether
                       // anything is returned.
                       e.printStackTrace();
       		  }
           	
       		  String retval = TextUtil.decodeText(compare.toString());
        
       		  if (contains == 0) {
       		  	return "";
       		  } else {
       		  	return retval;
       		  }
    }
            
    public void pauseApp()
    {
    }
    
    public void destroyApp(boolean unconditional)
    {
    }
    
    public void commandAction(Command c, Displayable s)
    {
        if (c == exitCommand) {
            destroyApp(false);
            notifyDestroyed();
        } else if (c == searchCommand) {
            // The lookup runs from the new canvas's paint, not here, so this handler returns at
            // once.
            display.setCurrent(new LoadingCanvas(display,5,this));
        } else if (c == aboutCommand) {            
            // Replaces the shared alert, so later searches reuse this alert and overwrite its
            // title and text.
            alert = new Alert("DictionariES Hakkında...");
            alert.setString("Copyright (c) 2003 Ornek Ltd." +
            	" İstanbul Türkiye\nTüm hakları saklıdır.\n\n" +
            "Kaan DEMİR\nSelin ARSLAN\nMert KOÇ\n" +
            "Tarafından geliştirilmiştir.");
        		alert.setTimeout(Alert.FOREVER);
        		display.setCurrent(alert);  
        }
    }
    
    protected void search()
    {
        // textBox and alert stay null until showSearch creates them; search is reached only
        // through the text box's search command.
        String input = textBox.getString().trim();
        alert.setTitle("DictionariES T>İ");
        alert.setString("Aranıyor...");
        String word = input.toLowerCase();
        String m = lookup(word);
        if (m=="") {
            m="'" + word + "'" + " Sözlükte bulunamadı.";
            // The plural endings "lar" and "ler" on the raw lowercase input trigger this hint.
            if(word.endsWith("lar") || word.endsWith("ler")) {
                m=m+"\n\nAradığınız sözcük çoğulsa, tekil halini bulmayı deneyin.\nÖrnek: 'Kediler' yerine 'Kedi' sözcüğünü aratın.";
            }
            if(word.indexOf(" ")!=-1) {
                m=m+"\nAradığınız kelimeler bir deyim olabilir.\nDeyimler bu sözlüğün içeriğine dahil değildir";
            }
        }
        alert.setString(word.toUpperCase()+":\n"+m);
        // The two-argument setCurrent shows the alert and goes back to textBox once the user
        // dismisses it.
        display.setCurrent(alert,textBox);
    }
    
    public void showSearch()
    {
        // Text box takes up to 255 characters of any text; its exit, search and about commands all
        // go to this midlet's commandAction.
        textBox = new TextBox("www.sozluk.example",null,255,TextField.ANY);
        textBox.addCommand(exitCommand);
        textBox.addCommand(searchCommand);
        textBox.addCommand(aboutCommand);
        alert  = new Alert(" "," ",null,null);
        alert.setTimeout(Alert.FOREVER);
        display.setCurrent(textBox);
        textBox.setCommandListener(this);
    }
    
    public void exit()
    {
      destroyApp(true);
      notifyDestroyed();            
    }
    
    // "Hızlı" arama metotu...
    
    private String fileKey(String in)
    {
        String foundkey = "*";
        int i, i2, max;
        // A word is sent to the last key it does not sort before. Each row of blocks lists that
        // file's head words in descending order, and blocksOffset holds the start offset for each
        // entry at the same index.
        String[] keys ={"abartw", "ebe", "koxy", "silecek"};
        String[][] blocks = {{"diyalog","deplasman","dava","dadix","cxamlixk","ciddi","cadde","beraberce","belesx","bela","begxenq","basxucu","basxlangixcx","bahar","anne","amin"},
                                        {"kalixnlixka","kaba","jaguar","isxte","ipotek","imrenq","ikamet","iade","hintli","hicxbir","haber","guxve","guxndelik","gaddar","fabrika"},
                                        {"sayix","sakal","sabotaj","saat","rahibe","radar","qan","pabucx","oxmuxr","olanak","o","nabixz","muxhendis","maalesef","labirent","kuyu","kuxvet"},
                                        {"zambak","yuxkselq","yerlesxim","ya!varw","wale","vaat","uxcxlux","uluw","ukala","ucuz","tercih","teori","taahhuxt"}};
        int[][] blocksOffset = {{20210,18594,17141,16197,13817,12693,12014,8157,7701,7568,7371,6663,6497,5266,2771,2282},
                                {19561,18508,18246,17127,16023,15286,14632,13581,12474,12320,9871,9644,9352,5346,3515},
                                {20391,18546,17983,17876,16564,16315,16241,12654,11477,9801,9530,8278,7690,3364,2417,2348,2303},
                                {22889,22631,20455,17601,17387,15717,14152,13591,13409,13039,9899,9650,5794}};
        i = 0;
        max = keys.length - 1;
        blockOffset = -1;
        
        // For example, "kedi" does not sort before "ebe" but does sort before "koxy", so it gets
        // "ebe" with i = 1. A word that sorts before "abartw" also lands in the first file.
        while (i<max) {
            if (in.compareTo(keys[i+1])<0) {
                foundkey = keys[i];
                break;
            }
            i++;
        }
        if (foundkey.compareTo("*")==0) {
            foundkey = keys[max];
            i = max;
        }
        i2 = 0;
        // The first block word that does not sort after the input gives the offset. For "kedi"
        // that is "kalixnlixka" in row 1, so blockOffset becomes 19561.
        while (i2<blocks[i].length) {
            if (in.compareTo(blocks[i][i2])>=0) {
                blockOffset = blocksOffset[i][i2];
                break;
            }
            i2++;
        }
        // A word that sorts before every block word in its row is scanned from the start of the
        // file.
        if (blockOffset == -1) {
            blockOffset = 0;
        }
        return foundkey;        
    }
    
}
