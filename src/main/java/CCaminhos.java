/*
 * Drives the step-by-step run of a loaded machine from one panel: a Choice that first lists
 * initial tapes and later possible transitions, Advance, Back and Restart buttons, and a label
 * with the current state. The Choice's item 0 tells action which mode it is in: under the tape
 * prompt, picking a tape starts the machine through MTuring.Reinicializar; under the transition
 * prompt, a pick enables Advance. After each change of machine state action calls
 * Simulador.Atualizar, while Atualizar here rebuilds the Choice, buttons and label from MTuring.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.util.HashSet;

//-------------------------------------------------------
public class CCaminhos extends CQuadro {

    private static final String SZ_AVANCAR       = "Avançar";
    private static final String SZ_RETORNAR      = "Retornar";
    private static final String SZ_REINICIAR     = "Reiniciar";
    private static final String SZ_ESTADO        = "Estado atual = ";
    private static final String SZ_FONTE         = "Arial";
    private static final String SZ_FITA_INI      = "Escolha uma fita inicial";
    private static final String SZ_PROX_TRANS    = "Escolha a próxima transição";
    private static final String SZ_SEM_TRANS     = "Não há transições possíveis!";
    private static final String SZ_CHEGOU_FIN    = "Chegou ao estado final!";
    private static final String SZ_AVISO         = "AVISO";

    private Label  LEstadoAtual  = new Label("");

    private CSimulador Simulador;
    private CMTuring   MTuring;
    /**
     * Item 0 is a prompt, a no-transition notice or the sole available transition; action reads
     * item 0 to tell tape selection from transition selection.
     */
    private Choice     Escolhas  = new Choice();
    private Button     BAvancar  = new Button(SZ_AVANCAR);
    private Button     BRetornar = new Button(SZ_RETORNAR);
    private Button     BReiniciar= new Button(SZ_REINICIAR);

    /**
     * Forma o Painel que sera colocado no objeto CSimulador.
     *
     * @param CSimulador NovoSimulador Objeto CSimulador ao qual o objeto CCaminhos
     *                                 existira
     * @param CMTuring   NovaMTuring   Objeto CMTuring para ser inicializado neste objeto
     */
    public CCaminhos(CSimulador NovoSimulador, CMTuring NovaMTuring) {
        super();
        Label  LEstado  = new Label( SZ_ESTADO, Label.RIGHT );
        Font	 Fonte	  = new Font( SZ_FONTE, Font.BOLD, 20 );

        Simulador 		  = NovoSimulador;
        MTuring           = NovaMTuring;

        // Two rows of three: the three buttons on top, then the Choice, the fixed label and the
        // state label.
        setLayout( new GridLayout(2,3,10,10) );
        setBackground( new Color(50,200,50) );

        // All controls start disabled until EscolherFita or Atualizar enables the ones that apply.
        BAvancar.setEnabled(false);
        BRetornar.setEnabled(false);
        BReiniciar.setEnabled(false);
        Escolhas.setEnabled(false);

        LEstado.setFont(  Fonte );
        LEstadoAtual.setFont(  Fonte );

        add(BAvancar);
        add(BRetornar);
        add(BReiniciar);
        add(Escolhas);
        add(LEstado);
        add(LEstadoAtual);
    }

    /**
     * Limpa o estado dos botoes e do objeto Choice
     */
    public void Inicializar( ) {
        BAvancar.setEnabled(false);
        BRetornar.setEnabled(false);
        BReiniciar.setEnabled(false);
        LEstadoAtual.setText("");
        Escolhas.setEnabled(false);
        // EscolherFita only appends, so the Choice must be emptied like this before it is filled
        // again, or old entries remain.
        Escolhas.removeAll();
    }

    /**
     * Coloca no objeto Choice todas as fitas iniciais possiveis da MT
     */
    public void EscolherFita( ) {
        // Tapes are copied into an array so they can be indexed; each String[] tape is joined into
        // one line for display, and action splits the chosen line back with SepararLinha.
        HashSet ConjFitasIni     = new HashSet( MTuring.RetornarFitasIni() );
        Object[]  VetFitasIni	   = new Object[ ConjFitasIni.size() ];

        Escolhas.setEnabled(true);
        // The prompt goes first so index 0 is never a real tape and action can ignore selecting
        // it.
        Escolhas.add(SZ_FITA_INI);

        VetFitasIni = ConjFitasIni.toArray(VetFitasIni);

        for (int i=0; i < ConjFitasIni.size(); i++) {
            String  szFita = CTrataLinha.szMontarLinha((String[])VetFitasIni[i]);
            Escolhas.add(szFita);
        }
    }

    /**
     * Este metodo atualiza a tela do simulador. Retorna as possiveis
     * possiveis transicoes a partis do atual estado da MT e verifica
     * se o estado atual é um estado final.
     */
    public void Atualizar( ) {
        // Same copy-to-array step as EscolherFita, on the transitions MTuring allows from the
        // current state and head symbol.
        HashSet ConjPossTrans  = new HashSet( MTuring.RetornarPossTrans() );
        Object[]  VetPossTrans = new Object[ ConjPossTrans.size() ];

        LEstadoAtual.setText( MTuring.szRetornarEstAtual() );
        VetPossTrans = ConjPossTrans.toArray(VetPossTrans);

        // The final-state notice is modal; its temporary owner frame is disposed once the user
        // closes it, then updating continues.
        if (MTuring.bChegouEstFinal()) {
            Frame  Quadro = new Frame();
            CDialogo  Dialogo = new CDialogo( Quadro, SZ_AVISO, SZ_CHEGOU_FIN );
            Dialogo.show();
            Quadro.dispose();
        }

        // Advance is re-enabled only when a single transition is listed, or later when the user
        // picks one.
        BAvancar.setEnabled(false);

        // Back is possible while the history stack still holds entries pushed by Transicionar.
        if (!MTuring.RetornarHistorico().empty()) {
            BRetornar.setEnabled(true);
        } else {
            BRetornar.setEnabled(false);
        }

        Escolhas.removeAll();
        Escolhas.setEnabled(false);

        // Zero transitions shows a notice; exactly one is listed alone with Advance ready, since
        // Advance uses the selected item; two or more get a prompt at index 0 and need a pick.
        if (ConjPossTrans.size() == 0) {
            Escolhas.add(SZ_SEM_TRANS);
        }
        else if (ConjPossTrans.size() == 1) {
            String szTransicao = CTrataLinha.szMontarLinha((String[])VetPossTrans[0]);
            Escolhas.add(szTransicao);
            BAvancar.setEnabled(true);
        }
        else {
            Escolhas.add(SZ_PROX_TRANS);
            Escolhas.setEnabled(true);

            for (int i=0; i < ConjPossTrans.size(); i++) {
                String szTransicao = CTrataLinha.szMontarLinha((String[])VetPossTrans[i]);
                Escolhas.add(szTransicao);
            }
        }
    }

    // Reimplementacao handle events
    public boolean action(Event Evento, Object Objeto) {
        if (Evento.target instanceof Choice) {
            String szTipoEsc = Escolhas.getItem(0);
            // Index 0 is the prompt; selecting it disables Advance so a prompt string is never
            // passed to Transicionar.
            if (Escolhas.getSelectedIndex() > 0) {
                if (szTipoEsc.equals(SZ_FITA_INI)) {
                    String szFitaIni = Escolhas.getSelectedItem();
                    String[] FitaIni = CTrataLinha.SepararLinha(szFitaIni);

                    // The split array becomes the machine's tape itself, with the head at 0 and
                    // the state reset to the initial one.
                    MTuring.Reinicializar(FitaIni);
                    Simulador.Atualizar();
                    BReiniciar.setEnabled(true);
                }
                if (szTipoEsc.equals(SZ_PROX_TRANS)) {
                    Escolhas.select(Escolhas.getSelectedItem());
                    BAvancar.setEnabled(true);
                }
            } else {
                BAvancar.setEnabled(false);
            }
            return (true);
        }

        // Buttons are matched by the label passed as Objeto, so the three labels must stay
        // distinct.
        if ( SZ_REINICIAR.equals(Objeto) ) {
            Simulador.Inicializar();
            // Refills the tape list so the user can start again, possibly on another tape.
            EscolherFita();
            return (true);
        }

        if ( SZ_AVANCAR.equals(Objeto) ) {
            // The selected line is split back into the five transition fields; with one transition
            // it is the only item, otherwise the user's pick.
            String szTransicao = Escolhas.getSelectedItem();
            MTuring.Transicionar( CTrataLinha.SepararLinha(szTransicao) );
            Simulador.Atualizar();
            return (true);
        }

        if ( SZ_RETORNAR.equals(Objeto) ) {
            // Pops the state, head position and overwritten symbol pushed by Transicionar, undoing
            // one step.
            MTuring.Desfazer();
            Simulador.Atualizar();
            return (true);
        }
        return (false);
    }
}

//-------------------------------------------------------
