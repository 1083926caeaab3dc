import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;

public class CDialogo extends Dialog {

    private final String  SZ_OK       = "OK";
    private final String  SZ_FONTE    = "Arial";
    private final int     I_FATOR     = 10;

    /**
     * Dialogo com um botao de OK e uma label com a mensagem passada
     * pelo metodo que chamou o metodo CDialogo
     *
     * @param Frame  Quadro   Frame    a ser usado como base para o objeto Dialog
     * @param String szTitulo Titulo   da mensagem
     * @param String szMensagem Mensagem a ser mostrada
     */
    public CDialogo(Frame Quadro, String szTitulo, String szMensagem) {
        // The dialog is modal, so show() blocks the caller until OK is pressed.
        super( Quadro, szTitulo, true );
        Button        BBotaoOK = new Button(SZ_OK);
        Label         LMensagem = new Label( szMensagem, Label.CENTER );

        setLayout( new GridLayout( 2,1,I_FATOR,I_FATOR) );
        // The width grows by 10 pixels per character: a 30-character message gives 300 by 180
        // pixels at 200,200.
        setBounds( 200, 200, szMensagem.length()*I_FATOR, 180 );
        setResizable(false);
        setBackground( Color.white );

        LMensagem.setFont( new Font(SZ_FONTE,Font.BOLD,16) );

        add(LMensagem);
        add(BBotaoOK);
    }

    // Reimplementacao
    // Define o espacamento entre o objeto Dialog acima.
    public Insets getInsets() {
        return ( new Insets(I_FATOR,I_FATOR,I_FATOR,I_FATOR) );
    }

    // Reimplementacao handle events
    public boolean action(Event Evento, Object Objeto) {
        // Only the OK button sends action events here, so its label is the only string expected.
        if ( Objeto.equals(SZ_OK) )
        {
            hide();             // Send hide to this window
            dispose();          // Deallocate the peer objects
            return (true);
        }
        return (false);   // Otherwise say we coudn't handle it
    }
}

//-------------------------------------------------------
