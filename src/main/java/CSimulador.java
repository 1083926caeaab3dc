/*
 * Root panel that owns one CMTuring, hands it to the tape, path and opening panels, and stacks all
 * four panels in a single column. Inicializar and Atualizar forward only to the tape and path
 * panels.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class CSimulador extends CQuadro {
  
  /**
   * Declared before the panels because field initializers run in order, so each panel below
   * receives an already created machine.
   */
  private CMTuring MTuring = new CMTuring();
  private CPrincipal Principal = new CPrincipal(this, MTuring);
  private CCaminhos Caminhos = new CCaminhos(this, MTuring);
  private CAbertura Abertura = new CAbertura(this, MTuring);
  private CFechamento Fechamento = new CFechamento(this);
  
  
  public CSimulador() {
    
    GridBagConstraints Regras = new GridBagConstraints();
    GridBagLayout Aparencia = new GridBagLayout();
    
    setLayout(Aparencia);
    setBackground(new Color(50, 160, 50));    
    
    // Fill stays BOTH for every panel, because MontarRegras never resets it.
    Regras.fill = GridBagConstraints.BOTH;
    
    // A vertical weight of 97, against 1 for each other row, gives the tape panel nearly all extra
    // height.
    MontarRegras(Regras, 0, 0, 1, 1, 100, 97);
    Aparencia.setConstraints(Principal, Regras);
    add(Principal);
    MontarRegras(Regras, 0, 1, 1, 1, 100, 1);
    Aparencia.setConstraints(Caminhos, Regras);
    add(Caminhos);
    MontarRegras(Regras, 0, 2, 1, 1, 100, 1);
    Aparencia.setConstraints(Abertura, Regras);
    add(Abertura);
    MontarRegras(Regras, 0, 3, 1, 1, 100, 1);
    Aparencia.setConstraints(Fechamento, Regras);
    add(Fechamento);
    
  }
  
  
  /**
   * Overwrites all six grid fields, so the one reused constraints object carries nothing over from
   * the previous panel.
   */
  private void MontarRegras(GridBagConstraints Regras, int iGradeX, int iGradeY,
                            int iGradeLar, int iGradeAlt, int iPesoX,
                            int iPesoY) {
    Regras.gridx = iGradeX;
    Regras.gridy = iGradeY;
    Regras.gridwidth = iGradeLar;
    Regras.gridheight = iGradeAlt;
    Regras.weightx = iPesoX;
    Regras.weighty = iPesoY;
  }
  
  
  public void Inicializar() {
    Principal.Inicializar();
    Caminhos.Inicializar();
  }
  
  
  public void EscolherFita() {
    Caminhos.EscolherFita();
  }
  
  
  public void Atualizar() {
    Principal.Atualizar();
    Caminhos.Atualizar();
  }
  
}
