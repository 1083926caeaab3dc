import static org.junit.Assert.*;

import org.junit.Test;

public class CTrataLinhaTest {

    @Test
    public void SepararEMontarLinha() {
        // Espacos e tabulacoes repetidos separam os itens; a lista termina em null.
        String[] Itens = CTrataLinha.SepararLinha("&q0  a\t\t&q1 \t b R");

        assertArrayEquals(new String[] { "&q0", "a", "&q1", "b", "R", null },
                          java.util.Arrays.copyOf(Itens, 6));
        assertEquals("&q0 a &q1 b R", CTrataLinha.szMontarLinha(Itens));
    }
}
