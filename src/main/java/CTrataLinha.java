/**
 * Splits a file line into items at spaces and tabs, and joins items back with single spaces, using
 * null-terminated arrays of at most 255 entries.
 */
public class CTrataLinha {
  
  private final static int I_MAX_ITENS = 255;
  
  
  public static String[] SepararLinha(String szLinha) {
  //Separa a linha do arquivo em itens.
    
    String[] Itens = new String[I_MAX_ITENS];
    char[] szItem;
    int i = 0;
    int j;
    int k = 0;
    
    while (k < szLinha.length()) {
      szItem = new char[I_MAX_ITENS];
      j = 0;
      while (k < szLinha.length() && szLinha.charAt(k) != ' ' &&
             szLinha.charAt(k) != '\t') {
        szItem[j] = szLinha.charAt(k);
        k++;
        j++;
      }
      if (k < szLinha.length()+1) {
        // Trim also strips the unused zero chars that pad the buffer.
        Itens[i] = (String.valueOf(szItem)).trim();
        k++;
      }
      // Empty items from repeated separators are dropped by reusing the slot, so "a  b" gives a,
      // b, null.
      if (Itens[i].length() == 0)
        i--;
      i++;
    }
    Itens[i] = null;
    
    return Itens;
  }
  
  
  public static String szMontarLinha(String[] Itens) {
  //Monta uma linha a partir dos itens.
    
    String szLinha = "";
    
    // Stops at the first null, so the array must be null-terminated.
    for (int i = 0; Itens[i] != null; i++)
      szLinha = szLinha + " " + Itens[i];
    szLinha = szLinha.trim();
    
    return szLinha;
  }
  
}
