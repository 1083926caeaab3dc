/*
 * Builds a two-state machine over a and b before each test, then drives it with Reinicializar,
 * Transicionar and Desfazer and checks the head, the current state, tape cells, the undo history
 * and the transitions offered. Each test loads a tape with Reinicializar before stepping. Offered
 * transitions are compared as sets of rebuilt lines, so their order never matters.
 */
import static org.junit.Assert.*;

import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

/**
 * Passos da MT: transicoes possiveis, Transicionar, Desfazer e estado final.
 */
public class CMTuringTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own machine.
     */
    private CMTuring MTuring = new CMTuring();

    @Before
    public void MontarMT() {
        MTuring.bAdicionarEstados("&q0");
        MTuring.bAdicionarEstados("&q1");
        MTuring.bAdicionarAlfabeto("a");
        MTuring.bAdicionarAlfabeto("b");
        MTuring.bAdicionarInicio("&q0");
        MTuring.bAdicionarFim("&q1");
        // The two &q0 a transitions let one cell offer two choices, and the L moves show how the
        // head position filters them.
        MTuring.bAdicionarTransicoes("&q0 a &q0 b R");
        MTuring.bAdicionarTransicoes("&q0 a &q1 a L");
        MTuring.bAdicionarTransicoes("&q0 branco &q1 a L");
        MTuring.bAdicionarTransicoes("&q1 a &q1 b R");
    }

    /** As transicoes possiveis, cada uma como sua linha */
    private HashSet PossTrans() {
        // The arrays are rebuilt into lines because String[] compares by identity, so a set of
        // arrays could never equal the expected set.
        HashSet ConjLinhas = new HashSet();
        for (Object Transicao : MTuring.RetornarPossTrans())
            ConjLinhas.add(CTrataLinha.szMontarLinha((String[])Transicao));
        return ConjLinhas;
    }

    private static HashSet Conjunto(String... Linhas) {
        return new HashSet(java.util.Arrays.asList(Linhas));
    }

    @Test
    public void RetornarPossTrans() {
        MTuring.Reinicializar(CTrataLinha.SepararLinha("a a"));
        // Na celula 0 so ha movimentos para a direita.
        assertEquals(Conjunto("&q0 a &q0 b R"), PossTrans());
        // Head now at cell 1 reading a, so the left move is allowed too.
        MTuring.Transicionar(CTrataLinha.SepararLinha("&q0 a &q0 b R"));
        assertEquals(Conjunto("&q0 a &q0 b R", "&q0 a &q1 a L"), PossTrans());
        MTuring.Transicionar(CTrataLinha.SepararLinha("&q0 a &q0 b R"));
        // Celula nula le branco.
        assertNull(MTuring.RetornarFitaAtual()[2]);
        // The &q1 a transition is absent because the state is still &q0.
        assertEquals(Conjunto("&q0 branco &q1 a L"), PossTrans());
    }

    @Test
    public void TransicionarEDesfazer() {
        MTuring.Reinicializar(CTrataLinha.SepararLinha("branco"));
        assertFalse(MTuring.bChegouEstFinal());

        // This line is not among the declared transitions, yet Transicionar applies it as given.
        MTuring.Transicionar(CTrataLinha.SepararLinha("&q0 branco &q1 a R"));
        assertEquals("a", MTuring.RetornarFitaAtual()[0]);
        assertEquals(1, MTuring.iRetornarCabeca());
        assertEquals("&q1", MTuring.szRetornarEstAtual());
        assertTrue(MTuring.bChegouEstFinal());

        // Cell 1 is null, read as branco; b is written there and the head goes back to 0.
        MTuring.Transicionar(CTrataLinha.SepararLinha("&q1 branco &q0 b L"));
        assertEquals(0, MTuring.iRetornarCabeca());
        assertEquals("&q0", MTuring.szRetornarEstAtual());

        MTuring.Desfazer();
        // Undo restores the cell's exact old value, null, not the word branco.
        assertNull(MTuring.RetornarFitaAtual()[1]);
        assertEquals(1, MTuring.iRetornarCabeca());
        assertEquals("&q1", MTuring.szRetornarEstAtual());
        MTuring.Desfazer();
        assertEquals("branco", MTuring.RetornarFitaAtual()[0]);
        assertEquals(0, MTuring.iRetornarCabeca());
        assertEquals("&q0", MTuring.szRetornarEstAtual());
        // Each Transicionar pushes one history entry and each Desfazer pops one, so two undos
        // empty it.
        assertTrue(MTuring.RetornarHistorico().empty());
    }

    @Test
    public void TransicionarAlemDaUltimaCelula() {
        // A fita lida tem 255 celulas; a cabeca anda para a direita sobre brancos alem delas.
        MTuring.Reinicializar(CTrataLinha.SepararLinha("branco"));
        for (int i = 0; i < 300; i++)
            MTuring.Transicionar(CTrataLinha.SepararLinha("&q0 branco &q0 a R"));
        assertEquals(300, MTuring.iRetornarCabeca());
        assertEquals("a", MTuring.RetornarFitaAtual()[299]);
        // At cell 300 the tape reads branco in &q0, so only that transition matches.
        assertEquals(Conjunto("&q0 branco &q1 a L"), PossTrans());
    }
}
