import java.util.HashSet;
import java.util.Stack;

/**
 * Classe para o armazenamento de elementos da MT.
 */
public class CMTuring {

    private static final String SZ_BRANCO   = "branco";
    private static final String SZ_DIREITA  = "R";
    private static final String SZ_ESQUERDA = "L";

    /** Estados da Maquina de Turing */
    private HashSet Estados     = new HashSet();
    /** Alfabeto da Maquina de Turing */
    private HashSet Alfabeto    = new HashSet();
    /** Alfabeto de entrada da Maquina de Turing */
    private HashSet Entrada     = new HashSet();
    /** Estados finais da Maquina de Turing */
    private HashSet EstFinais   = new HashSet();
    /** Transicoes */
    private HashSet Transicoes  = new HashSet();
    /** Fitas Iniciais */
    private HashSet FitasIni    = new HashSet();
    /** Conjunto Auxiliar */
    private HashSet ConjuntoAux = new HashSet();

    /** Estado Inicial */
    private String szEstInicial = null;
    /** Estado Atual */
    private String szEstAtual   = null;
    /** Fita atual da MT */
    private String[] FitaAtual  = null;
    /** Posicao da cabeca da Fita */
    private int    iCabecaMT    = 0;
    /** Historico de Transicoes */
    private Stack  Historico    = null;


    /**
     * "Limpa" todas as variaveis
     */
    public void Inicializar( ) {
        // Only the definition is cleared. ConjuntoAux is cleared when the first transition or tape
        // is added, and the run state is set again by Reinicializar.
        Estados.clear();
        Alfabeto.clear();
        Entrada.clear();
        EstFinais.clear();
        Transicoes.clear();
        FitasIni.clear();

        szEstInicial = null;
    }

    /**
     * Adiciona um elemento a variavel Estados
     *
     * @param String szEstados Estado a ser adicionando a variavel Estados
     *
     * @return boolean Retorna true caso a operacao seja bem sucedida, false
     *                 em caso contrario
     */
    public boolean bAdicionarEstados( String szEstados ) {
        // HashSet.add returns false for a repeated name, so a duplicate in the file is a read
        // error; the same holds for alphabet, input and final states.
        return ( Estados.add(szEstados) );
    }

    /**
     * Adiciona um elemento a variavel Alfabeto
     *
     * @param String szAlfabeto Alfabeto a ser adicionando a variavel Alfabeto
     *
     * @return boolean Retorna true caso a operacao seja bem sucedida, false
     *                 em caso contrario
     */
    public boolean bAdicionarAlfabeto( String szAlfabeto ) {
        // "branco" is reserved for the blank cell, so it is never in the alphabet or the input and
        // no transition writes it.
        if (szAlfabeto.equals( SZ_BRANCO )) {
            return (false);
        }
        else {
            return ( Alfabeto.add(szAlfabeto) );
        }
    }

    /**
     * Adiciona um elemento a variavel Entrada
     *
     * @param String szEntrada Simbolo a ser adicionando a variavel Entrada
     *
     * @return boolean Retorna true caso a operacao seja bem sucedida, false
     *                 em caso contrario
     */
    public boolean bAdicionarEntrada( String szEntrada ) {
        // The alphabet must be read before the input, since every input symbol has to be in it.
        if ( Alfabeto.contains(szEntrada) ) {
            return ( Entrada.add(szEntrada) );
        }
        else {
            return (false);
        }
    }

    /**
     * Adiciona o ponto de partida da MT. So pode ser adicionado um ponto
     * de partida. Para novos pontos de partida da MT, limpa todas as
     * variaveis atraves do metodo Inicializar e comeca novamente.
     *
     * @param String sz inicio Estado inicial para ser adicionando a variavel
     *                         szEstInicial
     *
     * @return boolean Retorna true caso a operacao seja bem sucedida, false
     *                 em caso contrario
     */
    public boolean bAdicionarInicio( String szInicio ) {
        // A second start state, or one not declared, is rejected.
        if ( Estados.contains(szInicio) && (szEstInicial == null) ) {
            szEstInicial = szInicio;
            return (true);
        }
        else {
            return (false);
        }
    }

    /**
     * Adiciona um elemento a variavel EstFinais
     *
     * @param String szFim Estado a ser adicionando a variavel EstFinais
     *
     * @return boolean Retorna true caso a operacao seja bem sucedida, false
     *                 em caso contrario
     */
    public boolean bAdicionarFim( String szFim ) {
        if ( Estados.contains(szFim) ) {
            return ( EstFinais.add(szFim) );
        }
        else {
            return (false);
        }
    }

    /**
     * Adiciona as transicoes a variavel Transicoes
     *
     * @param String szTransicoes transicoes a serem adicionando a variavel
     *                            Transicoes
     *
     * @return boolean Retorna true caso a operacao seja bem sucedida, false
     *                 em caso contrario
     */
    public boolean bAdicionarTransicoes(String szTransicoes) {
        String[] Itens = CTrataLinha.SepararLinha(szTransicoes);
        String   szAux;

        // ConjuntoAux is shared. It holds transition lines during the transition section and is
        // emptied again when the first tape is added.
        if ( Transicoes.isEmpty() ) {
            ConjuntoAux.clear();
        }

        // A transition is exactly five items: state, read symbol, next state, written symbol and R
        // or L, for example "&q0 a &q1 b R". The read symbol may be "branco"; the written one may
        // not.
        if ( ( Itens[0]!=null ) && ( Itens[1]!=null ) &&
             ( Itens[2]!=null ) && ( Itens[3]!=null ) &&
             ( Itens[4]!=null ) && ( Itens[5]==null ) &&
             ( Estados.contains(Itens[0]) ) &&
             ( Alfabeto.contains(Itens[1]) || Itens[1].equals(SZ_BRANCO) ) &&
             ( Estados.contains(Itens[2]) ) &&
             ( Alfabeto.contains(Itens[3]) ) &&
             ( Itens[4].equals(SZ_DIREITA) || Itens[4].equals(SZ_ESQUERDA) ) )
        {
            // String arrays compare by identity in a HashSet, so duplicates are found through
            // their joined text in ConjuntoAux. A false result aborts the file read even though
            // the array was already added.
            Transicoes.add(Itens);
            szAux = CTrataLinha.szMontarLinha( Itens );
            return ( ConjuntoAux.add(szAux) );
        }
        return (false);
    }

    /**
     * Adiciona uma fita inicial com simbolos contidos na Entrada
     *
     * @param String szFita Fita a ser adicionada a variavel FitasIni
     *
     * @return boolean Retorna true caso a operacao seja bem sucedida, false
     *                 em caso contrario
     */
    public boolean bAdicionarFita( String szFita ) {
        String[] Itens = CTrataLinha.SepararLinha(szFita);
        String   szAux;

        if ( FitasIni.isEmpty() ) {
            ConjuntoAux.clear();
        }

        // A tape of only "branco" is accepted as empty; any other tape must use input symbols
        // only.
        if ( !Itens[0].equals(SZ_BRANCO) || Itens[1]!=null ) {
            for (int i=0; Itens[i]!=null ; i++) {
                if ( !Entrada.contains( Itens[i] ) ) {
                    return (false);
                }
            }
        }
        FitasIni.add(Itens);
        szAux = CTrataLinha.szMontarLinha( Itens );
        return ( ConjuntoAux.add(szAux) );
    }

    /**
     * Retorna a variavel szEstAtual e, consequentemente, o estado
     * atual da MT.
     *
     * @return String szEstAtual Estado atual da MT
     */
    public String szRetornarEstAtual( ) {
        return (szEstAtual);
    }

    /**
     * Retorna se o estado atual é um estado final
     *
     * @return boolean Retorna true se estado atual for um estado final,
     *                 false em caso contrario
     */
    public boolean bChegouEstFinal() {
        return( EstFinais.contains(szEstAtual) );
    }

    /**
     * Procura a transicao posivel para o estado atual.
     * Percorre o conjunto de transicoes e faz uma comparacao com o estado
     * atual da MT para ver se alguma das transicoes possui o mesmo estado.
     * Se achar alguma possibilidade, retorna o conjunto de possiveis
     * transicoes.
     *
     * @return HashSet PossTrans Conjunto de transicoes para o estado atual
     */
    public HashSet RetornarPossTrans( ) {
        Object[]  VetTransicoes = new Object[ Transicoes.size() ];
        HashSet   PossTrans     = new HashSet();

        VetTransicoes = Transicoes.toArray(VetTransicoes);

        for (int i=0; i < Transicoes.size(); i++) {
            String[] Transicao = (String[])VetTransicoes[i];
            // A null cell reads as "branco". At cell 0 only R moves are offered, so the head never
            // goes below 0.
            if ( szEstAtual.equals( Transicao[0] ) &&
                 ( ( FitaAtual[iCabecaMT] == null &&
                     Transicao[1].equals(SZ_BRANCO) ) ||
                   ( FitaAtual[iCabecaMT] !=  null &&
                     FitaAtual[iCabecaMT].equals(Transicao[1]) ) ) &&
                 ( iCabecaMT > 0 || Transicao[4].equals(SZ_DIREITA) ) )
            {
                PossTrans.add(Transicao);
            }
        }
        return (PossTrans);
    }

    /**
     * Retorna a variavel FitasIni
     *
     * @return HashSet FitasIni Fitas iniciais da MT
     */
    public HashSet RetornarFitasIni( ) {
        return (FitasIni);
    }

    /**
     * Retorna a variavel Historico
     *
     * @return Stack Historico Historico das transicoes da MT
     */
    public Stack RetornarHistorico( ) {
        return (Historico);
    }

    /**
     * Retorna a variavel FitaAtual
     *
     * @return String[] FitaAtual Fita atual da MT
     */
    public String[] RetornarFitaAtual( ) {
        return (FitaAtual);
    }

    /** Retorna a posicao da cabeca da fita */
    public int iRetornarCabeca( ) {
        return( iCabecaMT );
    }

    /**
     * Coloca os valores iniciais da MT
     *
     * FitaAtual  = FitaIni;
     * szEstAtual = szEstInicial;
     * iCabecaMT  = 0;
     * Historico  = new Stack();
     *
     * @param  String[] FitaIni Fita para ser usada nos valores iniciais
     */
    public void Reinicializar( String[] FitaIni )
    {
        // The given array itself becomes the tape, so transitions write into it until it grows.
        FitaAtual  = FitaIni;
        szEstAtual = szEstInicial;
        iCabecaMT  = 0;
        Historico  = new Stack();
    }

    /**
     * Guarda no historico o simbolo sob a cabeca, a posicao da cabeca
     * e o estado atual, para que a transicao possa ser desfeita.
     * Faz tambem :
     *      Se a posicao atual da fita estiver vazia (null ou branco),
     *      limpa a proxima posicao da fita; depois escreve o simbolo
     *      da transicao, muda o estado e move a cabeca
     *
     * @param  String[] Transicao Transicao de um estado para outro estado
     */
    public void Transicionar( String[] Transicao )
    {
        // Symbol, head and state are pushed in this order, and Desfazer pops them in reverse; keep
        // both in step.
        Historico.push(FitaAtual[iCabecaMT]);
        Historico.push( new Integer(iCabecaMT) );
        Historico.push(szEstAtual);

        if ( iCabecaMT + 1 == FitaAtual.length )
        {
            // At the last cell the tape grows, so the cell after the head always exists.
            String[] FitaMaior = new String[FitaAtual.length * 2];
            System.arraycopy(FitaAtual, 0, FitaMaior, 0, FitaAtual.length);
            FitaAtual = FitaMaior;
        }
        if ( FitaAtual[iCabecaMT] == null || FitaAtual[iCabecaMT].equals(SZ_BRANCO) )
        {
            // When writing over a blank cell, the next cell is set to null so it reads as blank.
            FitaAtual[iCabecaMT + 1] = null;
        }
        FitaAtual[iCabecaMT] = Transicao[3];
        szEstAtual           = Transicao[2];
        if( Transicao[4].equals(SZ_DIREITA) )
            iCabecaMT++;
        else
            iCabecaMT--;
    }

    /**
     * Tira as informacoes do historico das transicoes,
     * para outros objetos trabalhar com as informações
     */
    public void Desfazer( )
    {
        // Needs a Transicionar since the last Reinicializar; CCaminhos enables Retornar only then.
        szEstAtual           = (String)Historico.pop();
        iCabecaMT            = ((Integer)Historico.pop()).intValue();
        FitaAtual[iCabecaMT] = (String)Historico.pop() ;
    }
}

//-------------------------------------------------------
