/*
 * Builds the panel where the user types the name of a machine definition file and loads it with a
 * button. On a button action it calls Simulador.Inicializar, then has CArquivo open, parse and
 * close the file into the shared CMTuring. Any failure is shown in a modal CDialogo. Only after a
 * clean load does it call Simulador.EscolherFita so initial tapes can be offered.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;

//-------------------------------------------------------
public class CAbertura extends CQuadro {

    private static final String SZ_ABRIR         = "Abrir";
    private static final String SZ_MT            = "Arquivo de definição da MT";
    private static final String SZ_ABR_ARQ       = "Erro de abertura no arquivo ";
    private static final String SZ_ENT_NOM       = "Entre um nome de arquivo ";
    private static final String SZ_LEI_ARQ       = "Erro de leitura na linha ";
    private static final String SZ_FEC_ARQ       = "Erro ao fechar o arquivo ";
    private static final String SZ_ERRO          = "ERRO EM ARQUIVO";
    private static final String SZ_FONTE         = "Arial";

    /**
     * Holds the typed file name; action reads it trimmed, so surrounding spaces are ignored.
     */
    private TextField TAbrir                     = new TextField(20);

    private CSimulador Simulador;
    private CMTuring MTuring;

    /**
     * Aplicacao para abertura do arquivo de definicao da MT.
     * Forma o Painel que sera colocado no objeto CSimulador.
     *
     * @param CSimulador NovoSimulador Objeto CSimulador ao qual o objeto
     *                                 CAbertura existira
     * @param CMTuring   NovaMTuring   Objeto CMTuring para ser inicializado
     *                                 neste objeto
     */
    public CAbertura(CSimulador NovoSimulador, CMTuring NovaMTuring) {
        super();
        Button  BAbrir  = new Button(SZ_ABRIR);
        Label   LAbrir  = new Label(SZ_MT, Label.RIGHT);

        Simulador       = NovoSimulador;
        MTuring         = NovaMTuring;

        // One row of three cells with 10-pixel gaps, filled left to right by the add calls below:
        // label, text field, button.
        setLayout( new GridLayout(1,3,10,10) );
        setBackground( new Color(50,200,50) );

        TAbrir.setBackground( Color.white );
        LAbrir.setFont( new Font(SZ_FONTE, Font.BOLD, 14) );

        add(LAbrir);
        add(TAbrir);
        add(BAbrir);
    }

    /**
     * Mostra em um dialogo mensagens de erro
     *
     * @param String szMensagem Mensagem de erro ao ser mostrada
     * @return boolean Retorna sempre true
     */
    private boolean bMostrarDialogo(String szMensagem) {
        // CDialogo is modal, so show blocks until the user presses OK; the new Frame only serves
        // as its owner.
        CDialogo  Dialogo = new CDialogo( new Frame(), SZ_ERRO, szMensagem );

        Dialogo.show();
        return (true);
    }

    // Reimplementacao handle events
    public boolean action(Event Evento, Object Objeto) {
        // This panel adds a single Button, so any Button action here is a load request; other
        // events return false and are left to other handlers.
        if (Evento.target instanceof Button) {
            boolean bOperOK;
            String szNomArq = TAbrir.getText().trim();
            // Constructing CArquivo clears every definition set in the shared MTuring before
            // reading, so a new file never merges with the previous definition.
            CArquivo Arquivo = new CArquivo(MTuring);

            Simulador.Inicializar();

            bOperOK = Arquivo.bAbrirArq(szNomArq);
            if (!bOperOK) {
                String szMensagem;

                // An empty name also makes FileReader fail; it gets a prompt instead of an error
                // naming a blank file.
                if (szNomArq.length() > 0) {
                    szMensagem = SZ_ABR_ARQ + szNomArq;
                } else {
                    szMensagem = SZ_ENT_NOM;
                }
                // bMostrarDialogo always returns true, so the event counts as handled once the
                // message is closed.
                return bMostrarDialogo(szMensagem);
            }

            // iLerArq returns 0 on success or the 1-based line where parsing stopped, e.g. 5 if
            // the fifth line breaks the format.
            int iNumLin = Arquivo.iLerArq();
            if (iNumLin != 0) {
                String szMensagem = SZ_LEI_ARQ + iNumLin;
                // The file is closed on a read error too, but the result of closing is ignored;
                // the read error message is the one shown.
                Arquivo.bFecharArq();
                return bMostrarDialogo(szMensagem);
            }

            bOperOK = Arquivo.bFecharArq();
            if (!bOperOK) {
                String szMensagem = SZ_FEC_ARQ + szNomArq;
                return bMostrarDialogo(szMensagem);
            }
            Simulador.EscolherFita();
            return (true);
        }
        return (false);
    }

}

//-------------------------------------------------------
