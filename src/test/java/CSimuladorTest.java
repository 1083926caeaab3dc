/*
 * Drives the whole simulator window through its AWT components: each test builds a CAplSimulador,
 * picks its tape area, buttons, choice list and labels out by child index, and sends ActionEvent
 * and ItemEvent objects to them. Opening exemplo.mt fills the list with initial tapes; picking one
 * shows the tape and the possible transitions, and the buttons step, undo or reset. Modal dialogs
 * are answered from a second thread. The two ways of closing run in child processes started
 * through this class's own main.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Os usos do simulador, pelos paineis como CSimulador os junta e com o arquivo exemplo.mt do
 * README. Os cliques seguem o caminho do AWT ate o metodo action dos paineis.
 */
public class CSimuladorTest {

    /**
     * Resolved from the working directory; the tapes and transitions asserted below come from this
     * file.
     */
    private static final String SZ_EXEMPLO   = "exemplo.mt";
    /**
     * List prompts, matched exactly, accents included.
     */
    private static final String SZ_FITA_INI  = "Escolha uma fita inicial";
    private static final String SZ_PROX_TRANS = "Escolha a próxima transição";

    @Rule
    public TemporaryFolder Pasta = new TemporaryFolder();

    private CAplSimulador AplSimulador;
    private TextArea  Fita;
    private Button    BAvancar;
    private Button    BRetornar;
    private Button    BReiniciar;
    private Choice    Escolhas;
    private Label     LEstadoAtual;
    private TextField TAbrir;
    private Button    BAbrir;

    @Before
    public void MontarJanela() {
        AplSimulador = new CAplSimulador();
        // The indices follow the order in which the panels add their parts, so reordering them
        // breaks every test; Caminhos child 4 is not used.
        Container Simulador = (Container)AplSimulador.getComponent(0);
        Container Caminhos  = (Container)Simulador.getComponent(1);
        Container Abertura  = (Container)Simulador.getComponent(2);

        Fita         = (TextArea)((Container)Simulador.getComponent(0)).getComponent(0);
        BAvancar     = (Button)Caminhos.getComponent(0);
        BRetornar    = (Button)Caminhos.getComponent(1);
        BReiniciar   = (Button)Caminhos.getComponent(2);
        Escolhas     = (Choice)Caminhos.getComponent(3);
        LEstadoAtual = (Label)Caminhos.getComponent(5);
        TAbrir       = (TextField)Abertura.getComponent(1);
        BAbrir       = (Button)Abertura.getComponent(2);
    }

    @After
    public void FecharJanela() {
        // Disposing each frame keeps later window scans from finding it still showing.
        AplSimulador.dispose();
    }

    private static void Clicar(Button Botao) {
        // dispatchEvent handles the event on the calling thread, so its effects are in place when
        // Clicar returns.
        Botao.dispatchEvent(new ActionEvent(Botao, ActionEvent.ACTION_PERFORMED, Botao.getLabel()));
    }

    private void Escolher(String szItem) {
        // A programmatic select sends no item event, so one is built and dispatched by hand.
        Escolhas.select(szItem);
        Escolhas.dispatchEvent(new ItemEvent(Escolhas, ItemEvent.ITEM_STATE_CHANGED, szItem,
                                             ItemEvent.SELECTED));
    }

    /** Verifica o primeiro item da lista e, em qualquer ordem, os demais */
    private void VerificarEscolhas(String szPrimeiro, String... Demais) {
        HashSet ConjItens = new HashSet();

        // Starts at 1 because item 0, the prompt, is checked on its own.
        for (int i = 1; i < Escolhas.getItemCount(); i++)
            ConjItens.add(Escolhas.getItem(i));
        assertEquals(szPrimeiro, Escolhas.getItem(0));
        assertEquals(new HashSet(Arrays.asList(Demais)), ConjItens);
    }

    private void VerificarMT(String szFita, String szEstado) {
        // The tape text always follows three newlines, so an empty tape shows as just those.
        assertEquals("\n\n\n" + szFita, Fita.getText());
        assertEquals(szEstado, LEstadoAtual.getText());
    }

    /**
     * O dialogo modal bloqueia quem o mostra, entao o clique corre em outra thread; esta acha o
     * dialogo entre as janelas abertas, aperta seu OK e retorna a mensagem.
     */
    private static String szClicarComDialogo(final Button Botao) throws Exception {
        Thread   Clique  = new Thread() { public void run() { Clicar(Botao); } };
        CDialogo Dialogo = null;

        Clique.start();
        // Polls at most 100 times, 100 ms apart, giving the dialog about ten seconds to appear.
        for (int i = 0; i < 100 && Dialogo == null; i++) {
            Thread.sleep(100);
            for (Window Janela : Window.getWindows())
                if (Janela instanceof CDialogo && Janela.isShowing())
                    Dialogo = (CDialogo)Janela;
        }
        assertNotNull("nenhum dialogo aberto", Dialogo);
        // Da tempo ao dialogo de entrar em sua espera antes do OK.
        Thread.sleep(300);
        // Child 0 of the dialog is its message label and child 1 its OK button.
        String szMensagem = ((Label)Dialogo.getComponent(0)).getText();
        final Button BBotaoOK = (Button)Dialogo.getComponent(1);
        // O OK e apertado na thread de eventos, como um clique de verdade.
        EventQueue.invokeAndWait(new Runnable() { public void run() { Clicar(BBotaoOK); } });
        Clique.join(10000);
        // The clicking thread still alive after ten seconds would mean the OK press did not
        // release the modal dialog.
        assertFalse(Clique.isAlive());
        return szMensagem;
    }

    private void Abrir() {
        // A bare name, so the file is looked up relative to the working directory.
        TAbrir.setText(SZ_EXEMPLO);
        Clicar(BAbrir);
    }

    private void EscolherFitaABA() {
        Abrir();
        Escolher("a b a");
    }

    /** Da fita "a b a", escolhe &q0 a &q1 b R e avanca ate a celula 2 */
    private void AvancarDuasVezes() {
        EscolherFitaABA();
        // With this transition chosen, the second click applies the only one then offered, &q1 b
        // &q1 b R.
        Escolher("&q0 a &q1 b R");
        Clicar(BAvancar);
        Clicar(BAvancar);
    }

    @Test
    public void Iniciar() {
        // main does not return its window, so the test looks for a showing CAplSimulador among all
        // frames.
        CAplSimulador.main(new String[0]);
        CAplSimulador Janela = null;
        for (Frame Quadro : Frame.getFrames())
            if (Quadro instanceof CAplSimulador && Quadro.isShowing())
                Janela = (CAplSimulador)Quadro;
        try {
            assertNotNull(Janela);
            assertEquals(720, Janela.getWidth());
            assertEquals(350, Janela.getHeight());
            // O icone cabeca.gif vem da pasta de trabalho: sem ele a largura seria -1.
            assertTrue(Janela.getIconImage().getWidth(null) > 0);
            Container Simulador = (Container)Janela.getComponent(0);
            TextArea  Area = (TextArea)((Container)Simulador.getComponent(0)).getComponent(0);
            assertTrue(Area.getText().startsWith("Digite o nome de um arquivo de definição de MT"));
        }
        finally {
            if (Janela != null)
                Janela.dispose();
        }
    }

    @Test
    public void AbrirOfereceFitas() {
        PrintStream Saida = System.out;
        ByteArrayOutputStream Eco = new ByteArrayOutputStream();

        // Opening echoes each line read to System.out; it is captured here and restored in finally
        // so a failure cannot leave output redirected.
        System.setOut(new PrintStream(Eco));
        try {
            Abrir();
        }
        finally {
            System.setOut(Saida);
        }
        assertTrue(Eco.toString().contains("Linha 1- @ESTADOS"));
        VerificarEscolhas(SZ_FITA_INI, "a b a", "branco");
    }

    @Test
    public void AbrirComErroMostraDialogo() throws Exception {
        File Ruim = Pasta.newFile("ruim.mt");
        FileWriter Escritor = new FileWriter(Ruim);
        Escritor.write("@ESTADOS\n&q0\n@FIM\n");
        Escritor.close();

        TAbrir.setText("  ");
        // The expected text ends with a space and must match exactly.
        assertEquals("Entre um nome de arquivo ", szClicarComDialogo(BAbrir));
        TAbrir.setText("nao_existe.mt");
        assertEquals("Erro de abertura no arquivo nao_existe.mt", szClicarComDialogo(BAbrir));
        TAbrir.setText(Ruim.getPath());
        assertEquals("Erro de leitura na linha 3", szClicarComDialogo(BAbrir));
        // After failed openings no tape is offered.
        assertEquals(0, Escolhas.getItemCount());
    }

    @Test
    public void EscolherFita() {
        EscolherFitaABA();
        // Cells are joined by " | ", the head cell is wrapped in arrows and a branco closes the
        // tape; with two transitions offered none is applied yet, so Avancar stays off.
        VerificarMT("-> a <- | b | a | branco", "&q0");
        VerificarEscolhas(SZ_PROX_TRANS, "&q0 a &q0 a R", "&q0 a &q1 b R");
        assertFalse(BAvancar.isEnabled());
    }

    @Test
    public void Avancar() {
        EscolherFitaABA();
        // Com duas transicoes, uma e escolhida na lista antes de avancar.
        Escolher("&q0 a &q1 b R");
        assertTrue(BAvancar.isEnabled());
        // Choosing the prompt again turns Avancar off.
        Escolher(SZ_PROX_TRANS);
        assertFalse(BAvancar.isEnabled());
        Escolher("&q0 a &q1 b R");
        Clicar(BAvancar);
        VerificarMT("b | -> b <- | a | branco", "&q1");
        // Com uma so, ela e aplicada direto.
        VerificarEscolhas("&q1 b &q1 b R");
        assertTrue(BAvancar.isEnabled());
        Clicar(BAvancar);
        VerificarMT("b | b | -> a <- | branco", "&q1");
    }

    @Test
    public void EstadoFinal() throws Exception {
        AvancarDuasVezes();
        Clicar(BAvancar);
        // The step that reaches &qf opens the dialog; after it nothing is offered and Avancar
        // turns off.
        assertEquals("Chegou ao estado final!", szClicarComDialogo(BAvancar));
        VerificarMT("b | b | -> a <- | x | branco", "&qf");
        VerificarEscolhas("Não há transições possíveis!");
        assertFalse(BAvancar.isEnabled());
    }

    @Test
    public void Retornar() {
        AvancarDuasVezes();
        assertTrue(BRetornar.isEnabled());
        Clicar(BRetornar);
        VerificarMT("b | -> b <- | a | branco", "&q1");
        Clicar(BRetornar);
        VerificarMT("-> a <- | b | a | branco", "&q0");
        // Back at the start there is nothing to undo, so Retornar turns off.
        assertFalse(BRetornar.isEnabled());
    }

    @Test
    public void Reiniciar() {
        AvancarDuasVezes();
        Clicar(BReiniciar);
        // Reset clears both the tape and the state label.
        VerificarMT("", "");
        VerificarEscolhas(SZ_FITA_INI, "a b a", "branco");
        assertFalse(BReiniciar.isEnabled());
        // A fita escolhida de novo comeca do inicio.
        Escolher("a b a");
        VerificarMT("-> a <- | b | a | branco", "&q0");
    }

    @Test
    public void Fechar() throws Exception {
        // System.exit encerraria os testes, entao cada forma de fechar corre em outro processo.
        for (String szForma : new String[] { "botao", "janela" }) {
            // The child uses the same Java home and class path and runs this class's main with the
            // close form; inheritIO puts its output in the test log.
            Process Filho = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                                               "-cp", System.getProperty("java.class.path"),
                                               "CSimuladorTest", szForma).inheritIO().start();
            assertTrue(Filho.waitFor(60, TimeUnit.SECONDS));
            // Exit code 0 shows the close itself ended the process, before main's System.exit(3).
            assertEquals(szForma, 0, Filho.exitValue());
        }
    }

    /** Processo filho de Fechar: abre o programa e o fecha pelo botao Fechar ou pela janela */
    public static void main(String[] Argumentos) {
        CAplSimulador.main(Argumentos);
        // In a fresh process the simulator's frame is the only one.
        Frame Janela = Frame.getFrames()[0];

        if (Argumentos[0].equals("botao")) {
            Container Simulador = (Container)Janela.getComponent(0);
            // Simulador child 3 holds the Fechar button as its child 0.
            Clicar((Button)((Container)Simulador.getComponent(3)).getComponent(0));
        }
        else {
            Janela.dispatchEvent(new WindowEvent(Janela, WindowEvent.WINDOW_CLOSING));
        }
        // Reached only if closing did not end the process; code 3 makes the parent's check fail.
        System.exit(3);
    }
}
