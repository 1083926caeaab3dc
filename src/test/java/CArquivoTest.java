import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Regras da leitura do arquivo de definicao: cada erro retorna a linha onde a leitura parou.
 */
public class CArquivoTest {

    /** Arquivo valido; os casos de erro trocam uma de suas linhas */
    private static final String[] BOM = {
        "@ESTADOS", "&q0\t&q1", "@ALFABETO", "a b", "@Entrada", "a", "@INICIO", "&q0",
        "@FIM", "&q1", "@TRANSICOES", "&q0 a &q1 b R", "@fita", "a a", "", "branco" };

    @Rule
    public TemporaryFolder Pasta = new TemporaryFolder();

    private CMTuring MTuring = new CMTuring();

    private int iLer(String szConteudo) throws Exception {
        File Arquivo = Pasta.newFile();
        FileWriter Escritor = new FileWriter(Arquivo);
        Escritor.write(szConteudo);
        Escritor.close();

        CArquivo Leitor = new CArquivo(MTuring);
        assertTrue(Leitor.bAbrirArq(Arquivo.getPath()));
        int iNumLinha = Leitor.iLerArq();
        Leitor.bFecharArq();
        return iNumLinha;
    }

    /** Le o arquivo BOM com a linha iLinha (contada de 1) trocada por szNova */
    private int iLerTrocando(int iLinha, String szNova) throws Exception {
        String[] Linhas = (String[])BOM.clone();
        Linhas[iLinha - 1] = szNova;
        return iLer(String.join("\n", Linhas) + "\n");
    }

    @Test
    public void Secoes() throws Exception {
        // Linhas vazias sao puladas e os cabecalhos aceitam qualquer caixa.
        assertEquals(0, iLer(String.join("\n", BOM)));
        assertEquals(2, MTuring.RetornarFitasIni().size());

        assertEquals(1, iLer(""));
        assertEquals(1, iLerTrocando(1, "@ALFABETO"));
        assertEquals(3, iLerTrocando(3, "@ENTRADA"));
        // Secao sem linhas: @INICIO seguido direto de @FIM.
        assertEquals(8, iLerTrocando(8, "@FIM"));
        assertEquals(17, iLer(String.join("\n", BOM) + "\n@FIM\n"));
        assertFalse(new CArquivo(MTuring).bAbrirArq(Pasta.getRoot() + "/nao_existe.mt"));
    }

    @Test
    public void EstadosESimbolos() throws Exception {
        assertEquals(2, iLerTrocando(2, "&q0 q1"));
        assertEquals(2, iLerTrocando(2, "&q0 &q0"));
        assertEquals(4, iLerTrocando(4, "a &b"));
        assertEquals(6, iLerTrocando(6, "c"));
        assertEquals(8, iLerTrocando(8, "&q0 &q1"));
    }

    @Test
    public void Transicoes() throws Exception {
        assertEquals(12, iLerTrocando(12, "&q0 a &q1 b"));
        assertEquals(12, iLerTrocando(12, "&q0 a &q1 b R R"));
        assertEquals(12, iLerTrocando(12, "&q0 a &q9 b R"));
        assertEquals(12, iLerTrocando(12, "&q0 c &q1 b R"));
        assertEquals(12, iLerTrocando(12, "&q0 a &q1 branco R"));
        assertEquals(12, iLerTrocando(12, "&q0 a &q1 b D"));
        assertEquals(13, iLerTrocando(12, "&q0 a &q1 b R\n&q0  a &q1 b R"));
        // branco pode ser lido.
        assertEquals(0, iLerTrocando(12, "&q0 branco &q1 b L"));
    }

    @Test
    public void Fitas() throws Exception {
        // b esta no alfabeto mas nao na entrada.
        assertEquals(14, iLerTrocando(14, "a b"));
        assertEquals(14, iLerTrocando(14, "branco a"));
        assertEquals(16, iLerTrocando(16, "a a"));
    }
}
