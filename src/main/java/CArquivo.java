import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

//-------------------------------------------------------
public class CArquivo {

    /** Array de "Estagios" no arquivo */
    private final static String[] ESTAGIO =
    { "ESTADOS", "ALFABETO", "ENTRADA", "INICIO", "FIM", "TRANSICOES", "FITA" };

    private final static String SZ_LINHA         = "Linha ";
    private final static char   C_IDENTIFIC      = '@';
    private final static char   C_ID_ESTADO      = '&';

    /**
     * These indexes point into ESTAGIO and must keep its order, since iLerArq expects the sections
     * in exactly that order.
     */
    private final static int    I_ESTADOS        = 0;
    private final static int    I_ALFABETO       = 1;
    private final static int    I_ENTRADA        = 2;
    private final static int    I_INICIO         = 3;
    private final static int    I_FIM            = 4;
    private final static int    I_TRANSICOES     = 5;
    private final static int    I_FITA           = 6;

    private FileReader     Arquivo  = null;
    private BufferedReader Buffer   = null;

    private CMTuring       MTuring;
    private int            iNumLinha = 0;

    /**
     * Classe para a abertura de um arquivo de definicao para uma
     * MT.
     *
     * @param CMTuring NovaMTuring Objeto CMTuring para ser inicializado
     *                             atraves deste objeto CArquivo
     */
    public CArquivo(CMTuring NovaMTuring) {
        MTuring = NovaMTuring;
        MTuring.Inicializar();
    }

    /**
     * Abre o arquivo para leitura
     *
     * @param String szNomArq nome do arquivo para ser aberto
     *
     * @return boolean Retorna true caso a operacao seja bem sucedida,
     *                 false em caso contrario
     */
    public boolean bAbrirArq(String szNomArq) {
        try {
            Arquivo = new FileReader(szNomArq);
            Buffer  = new BufferedReader(Arquivo);
            return (true);
        }
        catch (Exception  Excecao) {
            System.out.println( "" + Excecao );
            return (false);
        }
    }

    /**
     * Interpreta o aquivo aberto seguindo o seguinte formato:
     *
     *             @ESTADOS
     *             &e1
     *             &e2
     *             &e3
     *             @ALFABETO
     *             a
     *             b
     *             @ENTRADA
     *             a
     *             vai chamar bAdicionarEstados para cada elemento entre
     *             @ESTADO e @ALFABETO, bAdicionarAlfabeto para cada elemento
     *             entre @ALFABETO e @ENTRAD e assim por diante.
     *
     * @return int Retorna 0 se a leitura for bem sucedida, ou o numero
     *             da linha em que ocorreu o erro
     */
    public int iLerArq( ) {
        // The header must be the very first line, and sections must come in ESTAGIO order, each
        // header being '@' plus the name in any letter case. A missing, repeated or out-of-order
        // header returns the current line number.
        int     iEstagio    = I_ESTADOS;

        try {
            String szLinha = szLerLinhaArq();

            // An empty file returns 1, because the read that reaches the end still counts as a
            // line.
            if (szLinha == null) {
                return (iNumLinha);
            }

            do {
                if (!szLinha.equalsIgnoreCase( C_IDENTIFIC + ESTAGIO[iEstagio] ))
                {
                    return (iNumLinha);
                }
                System.out.println(SZ_LINHA + iNumLinha + "- " + szLinha);
                szLinha   = szLerDetalhes(iEstagio);
                iEstagio++;

            } while (szLinha != null && iEstagio<=I_FITA);
            // Success needs all seven sections followed by the end of file. Any further line
            // starting with '@' is an error, including the bare '@' that szLerDetalhes returns on
            // failure.
            if ( iEstagio==I_FITA+1 && (szLinha==null ||szLinha.charAt(0)!=C_IDENTIFIC) ) {
                return (0);
            }
        }
        catch (Exception  Excecao) {
            // Any exception while reading also reports the current line number.
            System.out.println( "" + Excecao );
        }
        return (iNumLinha);
    }

    /**
     * Fecha o arquivo aberto
     *
     * @return boolean Retorna true caso a operacao seja bem
     *                 sucedida, false em caso contrario
     */
    public boolean bFecharArq( ) {
        try {
            Buffer.close();
            Arquivo.close();
            return (true);
        }
        catch (Exception  Excecao) {
           System.out.println( "" + Excecao );
           return (false);
        }
    }

    /**
     * Le uma linha do arquivo e retorna esta linha sem os caracteres
     * brancos (sapcos) no final e no inicio da linha
     *
     * @return String Retorna a linha lida sem os caracteres
     *                em branco no final e no inicio
     * @throws IOException
     */
    private String szLerLinhaArq( ) throws IOException {
        String  szLinha   = Buffer.readLine();
        if ( szLinha != null ) {
            szLinha = szLinha.trim();
        }
        // The count also grows on the read that returns null, so after a 10-line file it is 11.
        iNumLinha++;
        return (szLinha);
    }

    /**
     * Le todas as informacoes necessarias seguindo o formato:
     *
     *                     item1 item2 item3
     *                     item4
     *                     item5 item6
     *
     *     Cada linha e separada em itens atraves de
     *     CTrataLinha.SepararLinha e cada item e adicionado a MT
     *     de acordo com o estagio. Nos estagios de transicoes e de
     *     fitas a linha inteira e passada para a MT.
     *
     * @param  int    iEstagio Inteiro selecionado para saber em que estagio
     *                         da leitura esta o método iLerArq
     * @return String Retorna a ultima linha lida sem os caracteres
     *                em branco no final
     * @throws IOException
     */
    private String szLerDetalhes( int iEstagio ) throws IOException {
        // A single space lets the loop start, since it does not begin with '@'.
        String  szLinha      = " ";
        boolean bHaDetalhes  = false;

        while ( szLinha != null && szLinha.charAt(0) != C_IDENTIFIC ) {
            for ( szLinha = szLerLinhaArq();
                  szLinha != null && szLinha.length() == 0;
                  szLinha = szLerLinhaArq() )
                ;
            if ( szLinha != null && szLinha.charAt(0)  != C_IDENTIFIC ) {
                boolean  bAdicionou  = true;
                bHaDetalhes          = true;
                // Transitions and tapes are handed over as whole lines. The other sections match
                // no case here, and their lines are split into items below.
                switch ( iEstagio ) {
                  case I_TRANSICOES:
                            System.out.println(SZ_LINHA + iNumLinha + "- " + szLinha);
                            bAdicionou = MTuring.bAdicionarTransicoes(szLinha);
                            break;

                  case I_FITA:
                            System.out.println(SZ_LINHA + iNumLinha + "- " + szLinha);
                            bAdicionou = MTuring.bAdicionarFita( szLinha );
                            break;
                }
                if ( bAdicionou && (iEstagio == I_FITA || iEstagio == I_TRANSICOES) ) {
                    continue;
                }
                else if( !bAdicionou ) {
                    // A bare '@' is the failure marker: it matches no section header, so iLerArq
                    // reports the current line.
                    return ( "" + C_IDENTIFIC );
                }

                String[]  Itens = CTrataLinha.SepararLinha(szLinha);

                // Items are read up to the first null entry, and the first rejected item stops the
                // line.
                for ( int i = 0; Itens[i] != null && bAdicionou; i++) {
                    System.out.println(SZ_LINHA + iNumLinha + "- " + Itens[i]);
                    switch ( iEstagio ) {
                      case I_ESTADOS:
                              // State names must start with '&' and alphabet symbols must not, so
                              // the two sets never share a name.
                              if ( Itens[i].charAt(0) == C_ID_ESTADO )
                                  bAdicionou = MTuring.bAdicionarEstados(Itens[i]);
                              else
                                  bAdicionou = false;
                              break;

                      case I_ALFABETO:
                              if ( Itens[i].charAt(0) != C_ID_ESTADO )
                                  bAdicionou = MTuring.bAdicionarAlfabeto(Itens[i]);
                              else
                                  bAdicionou = false;
                              break;

                      case I_ENTRADA:
                              bAdicionou = MTuring.bAdicionarEntrada( Itens[i] );
                              break;

                      case I_INICIO:
                              bAdicionou = MTuring.bAdicionarInicio( Itens[i] );
                              break;

                      case I_FIM:
                              bAdicionou = MTuring.bAdicionarFim( Itens[i] );
                              break;

                     }
                }
                if ( !bAdicionou ) {
                    szLinha = ""+C_IDENTIFIC;
                }
            }
            else if ( bHaDetalhes ) {
                return (szLinha);
            }
            else {
                // A section with no detail lines is an error, even at the end of the file.
                return ("" + C_IDENTIFIC);
            }
        }
        return (szLinha);
    }

}

//-------------------------------------------------------
