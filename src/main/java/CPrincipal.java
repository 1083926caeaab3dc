/*
 * Shows the Turing machine tape in a read-only text area, rebuilt from the shared machine on each
 * Atualizar call and cleared by Inicializar. Cells are written left to right, separated by " | ",
 * with the head cell wrapped in arrows.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.TextArea;

public class CPrincipal extends CQuadro {
  private final static String SZ_BRANCO = "branco";
  private final static String SZ_FONTE = "Arial";
  private final static String SZ_INSTR_1 = "Digite o nome de um arquivo de ";
  private final static String SZ_INSTR_2 = "definição de MT e aperte o ";
  private final static String SZ_INSTR_3 = "botão \"Abrir\" para começar.";
  private final static String SZ_SEPARA = " | ";
  private final static String SZ_INI_CA = "-> ";
  private final static String SZ_FIM_CA = " <-";
  
  private CSimulador Simulador;
  private CMTuring MTuring;
  
  private TextArea Fita;
  
  
  public CPrincipal(CSimulador NovoSimulador, CMTuring NovaMTuring) {
    Simulador = NovoSimulador;
    MTuring = NovaMTuring;
    
    setLayout(new BorderLayout());
    setBackground(new Color(50, 200, 50));    
    
    // The column count is taken from the simulator panel's width at construction time.
    Fita = new TextArea(SZ_INSTR_1+SZ_INSTR_2+SZ_INSTR_3, 1,
                        Simulador.getWidth(), TextArea.SCROLLBARS_HORIZONTAL_ONLY);
    Fita.setBackground(Color.white);
    Fita.setFont(new Font(SZ_FONTE, Font.BOLD, 16));
    Fita.setEditable(false);
    Fita.setEnabled(false);
    add("Center", Fita);
  }
  
  
  public void Inicializar() {
    Fita.setText("\n\n\n");
    Fita.setEnabled(false);
  }
  
  
  public void Atualizar() {
    int iCabecaMT = MTuring.iRetornarCabeca();
    String[] FitaAtual = MTuring.RetornarFitaAtual();
    
    Fita.setText("\n\n\n");
    Fita.setEnabled(true);
    // Cells print until the first null or "branco" entry, so any cells after that first blank are
    // not shown.
    for (int i = 0 ; FitaAtual[i] != null && !FitaAtual[i].equals(SZ_BRANCO);
              i++)
      if (i == iCabecaMT)
        Fita.append(SZ_INI_CA+FitaAtual[i]+SZ_FIM_CA+SZ_SEPARA);
      else
        Fita.append(FitaAtual[i]+SZ_SEPARA);
    // Example: tape a, b, branco with head 1 gives "a | -> b <- | branco", and head 2 gives "a | b
    // | -> branco <-". The head index must lie inside the array.
    if (FitaAtual[iCabecaMT] != null && !FitaAtual[iCabecaMT].equals(SZ_BRANCO))
      Fita.append(SZ_BRANCO);
    else
      Fita.append(SZ_INI_CA+SZ_BRANCO+SZ_FIM_CA);
  }
  
}
