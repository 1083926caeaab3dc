import java.awt.Button;
import java.awt.Color;
import java.awt.Event;

//-------------------------------------------------------
public class CFechamento extends CQuadro {

    /**
     * The spaces only widen the button; the label is never compared.
     */
    private static final String SZ_FECHAR        = "             Fechar             ";

    private   CSimulador Simulador;

    /**
     * Aplicacao para fechar o simulador.
     * Forma o Painel que sera colocado no objeto CSimulador.
     *
     * @param CSimulador NovoSimulador Objeto CSimulador ao qual o objeto
     *                                 CFechamento existira
     */
    public CFechamento(CSimulador NovoSimulador) {
    	super();
		Button    BFechar  = new Button(SZ_FECHAR);

		Simulador = NovoSimulador;

		setBackground( new Color (0,140,60) );
        add(BFechar);
    }

	// Reimplementacao handle events
	public boolean action(Event Evento, Object Objeto) {
		// Any button in this panel ends the program; BFechar is the only one.
		if (Evento.target instanceof Button) {
			System.exit(0);
			return (true);
		}
		return (false);   // Otherwise say we coudn't handle it
	}
}

//-------------------------------------------------------
