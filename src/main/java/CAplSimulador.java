import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;

/**
 * Aplicacao principal para a criacao do simulador, com o uso de um icone
 * em gif e definição do tamanho do frame do simulador. Cria também uma
 * instacia de CSimulador e coloca esta dentro do frame do simulador.
 */
public class CAplSimulador extends Frame {

    private static final String SZ_SIM_MT  = "Simulador de Máquina de Turing";
    private static final String SZ_ICONE   = "cabeca.gif";

    public CAplSimulador() {
        super(SZ_SIM_MT);
        CSimulador Simulador = new CSimulador();
        // The icon file name is relative to the working directory.
        ImageIcon  Icone = new ImageIcon(SZ_ICONE,null);

        setIconImage( Icone.getImage() );
        setLayout(new BorderLayout());
        add("Center", Simulador);
    }

    // Metodo MAIN
    public static void main(String[] Argumentos) {
        CAplSimulador AplSimulador = new CAplSimulador();
        // An AWT Frame does not close on its own, so the close button must end the program here.
        WindowListener Escutador = new WindowAdapter() {
            public void windowClosing(WindowEvent EventoJanela) {
                System.exit(0);
            }
        };

        AplSimulador.addWindowListener(Escutador);
        AplSimulador.setSize(720,350);
        AplSimulador.setResizable(false);
        AplSimulador.setVisible(true);
    }
}

//-------------------------------------------------------
