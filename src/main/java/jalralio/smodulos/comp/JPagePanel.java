/*
 * Builds a transparent bar of two buttons that send "PGUP" and "PGDN" to one listener. It also
 * binds the PgUp and PgDn keys on each given component to that listener with the same commands, so
 * buttons and keys drive the same paging code. Components must be passed at construction; none can
 * be added later.
 */
package jalralio.smodulos.comp;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Paging bar: its buttons send "PGUP" and "PGDN" to the listener, and so do PgUp and PgDn in each
 * of the given components, in place of their own scrolling.
 */
public class JPagePanel extends JPanel {
    private final JButton bAnterior = new JButton("< Anterior");
    private final JButton bSiguiente = new JButton("Siguiente >");

    public JPagePanel(ActionListener listener, JComponent[] componentes) {
        setOpaque(false);
        // The names let code find the buttons by getName, as the test does with "bSiguiente" and
        // "bAnterior".
        bAnterior.setName("bAnterior");
        bAnterior.setActionCommand("PGUP");
        bAnterior.addActionListener(listener);
        bSiguiente.setName("bSiguiente");
        bSiguiente.setActionCommand("PGDN");
        bSiguiente.addActionListener(listener);
        add(bAnterior);
        add(bSiguiente);
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires while focus is on c or inside it. A binding
        // registered on the component itself takes precedence over the key map its look and feel
        // supplies, so a table pages here instead of scrolling.
        for (JComponent c : componentes) {
            c.registerKeyboardAction(listener, "PGUP", KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            c.registerKeyboardAction(listener, "PGDN", KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }
    }
}
