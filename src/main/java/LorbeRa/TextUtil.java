/*
 * Two character mappings for the dictionary data: normalize turns a typed word into the ASCII form
 * used by the resource files and fileKey's tables, and decodeText turns stored entry text back
 * into readable Turkish. Both methods are static, walk the input one character at a time and build
 * the result in a StringBuffer.
 */
package LorbeRa;

// Bu sınıf Türkçe karakterleri çevirmek için gerekli sınıftır.

class TextUtil 
{  
    
    public TextUtil()
    {
    }

    // Sözlük dosyasındaki kodlanmış karakterleri Türkçe karakterlere çevirir.
    
    public static String decodeText(String in)
    {   
    	// Each marker character is replaced by a fixed text and all others are copied, so "k/z"
    	// becomes "kız" and "a,b" becomes "a, b".
    	StringBuffer out = new StringBuffer();
        int i=0;
        char c;
        for(i=0;i<in.length();i++) {
        	c = in.charAt(i);
            switch (c) {
            	case '\\':
            		out.append("\u0130");
            		break;
            	case ',':
            		out.append(", ");
            		break;
            	case '/':
            		out.append("\u0131");
            		break;
            	// A percent sign expands to the English infinitive marker "to ", including its
            	// trailing space.
            	case '%':
            		out.append("to ");
            		break;
            	case '[':
            		out.append("\u011f");
            		break;
            	case ']':
            		out.append("\u015f");
            		break;
            	default:
            		out.append(c);
            		break;
            }
        }
    
        return out.toString();
    }

    // Türkçe karakterleri sözlük dosyalarındaki ASCII karşılıklarına çevirir,
    //	'mek' ve 'mak' dizilerini 'q' ve 'w' ile değiştirir.

    public static String normalize(String x)
    {
		x.toLowerCase();
		char c;
        StringBuffer out = new StringBuffer();
        int i=0,i2=0;
        for(i=0;i<x.length();i++) {
        	c = x.charAt(i);
            switch (c) {
            	case 'Ç':
            		out.append("cx");
            		break;
            	case 'ç':
            		out.append("cx");
            		break;
            	case 'Ü':
            		out.append("ux");
            		break;
            	case 'ü':
            		out.append("ux");
            		break;
            	case 'Ğ':
            		out.append("gx");
            		break;
            	case 'ğ':
            		out.append("gx");
            		break;
            	case 'Ö':
            		out.append("ox");
            		break;
            	case 'ö':
            		out.append("ox");
            		break;
            	case 'Ş':
            		out.append("sx");
            		break;
            	case 'ş':
            		out.append("sx");
            		break;
            	case 'I':
            		out.append("ix");
            		break;
            	case 'ı':
            		out.append("ix");
            		break;
            	case 'İ':
            		out.append("i");
            		break;
            	default:
            		out.append(c);
            		break;
              }
          }
         String s = out.toString();
         // Every "mek" is replaced before any "mak", and each replacement rescans from the start.
         // So "gelmek" becomes "gelq", and "çakmak" goes to "cxakmak" and then "cxakw".
         while ((i2=s.indexOf("mek"))>-1) {          
         	s = s.substring(0, i2)+ "q" + s.substring(i2+3, s.length());
         }
         while ((i2=s.indexOf("mak"))>-1) {          
         	s = s.substring(0, i2)+ "w" + s.substring(i2+3, s.length());
         }           
		 return s;
    }
    
}
