/*
 * Seeds one H2 database per class, then each test builds a fresh non-modal DSelSolicitud, opens
 * it, and disposes it afterwards. Components are found by the names given with setName. Rows are
 * read from the table's folio column, and keys and double clicks are fed in as events. Every Swing
 * call runs through invokeAndWait, so assertions see state after the event thread has finished.
 * Confirmed requests collect in elegidas in the order the dialog delivers them.
 */
package jalralio.setraspasossal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import jalralio.smodulos.jpa.NubeCfg;
import jalralio.smodulos.jpa.SolicitudTraspaso;

/**
 * Drives DSelSolicitud as a caller builds it, on an H2 database holding branch 7: folios 1 to 45
 * received from Norte (Vigente, one a day, folio 7 "Pedido URGENTE"), 101 received from Sur
 * (Cancelado), 102 sent to Norte and 103 between two other branches.
 */
public class DSelSolicitudTest {
    private static EntityManagerFactory emf;
    private final List<SolicitudTraspaso> elegidas = new ArrayList<>();
    private DSelSolicitud dialogo;

    @BeforeClass
    public static void sembrar() {
        // A database name of its own keeps these rows apart from the example's; DB_CLOSE_DELAY
        // keeps the data across the EntityManagers of all tests.
        emf = Persistence.createEntityManagerFactory("setraspasossalPU",
                Collections.singletonMap("javax.persistence.jdbc.url", "jdbc:h2:mem:prueba;DB_CLOSE_DELAY=-1"));
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        // NubeCfg row 1 makes branch 7 the dialog's own branch.
        em.persist(new NubeCfg(1, 7));
        for (long f = 1; f <= 45; f++) {
            // Folio f is dated dia(f), so a higher folio is always newer and folio order equals
            // date order.
            em.persist(new SolicitudTraspaso(dia(f), f, 2, "Norte", 7, "Centro", f == 7 ? "Pedido URGENTE" : null, "Vigente"));
        }
        // Days 50 to 52 are later than every Norte row, so these three sort first whenever a
        // filter lets them through.
        em.persist(new SolicitudTraspaso(dia(50), 101L, 3, "Sur", 7, "Centro", null, "Cancelado"));
        em.persist(new SolicitudTraspaso(dia(51), 102L, 7, "Centro", 2, "Norte", null, "Vigente"));
        em.persist(new SolicitudTraspaso(dia(52), 103L, 2, "Norte", 3, "Sur", null, "Vigente"));
        em.getTransaction().commit();
        em.close();
    }

    @Before
    public void abrir() throws Exception {
        enEdt(() -> {
            // false keeps the dialog non-modal, so abrir returns and the test can go on;
            // elegidas::add serves as the ISolicitud.
            dialogo = new DSelSolicitud(null, false, emf, elegidas::add);
            dialogo.abrir();
        });
    }

    @After
    public void cerrar() throws Exception {
        enEdt(dialogo::dispose);
    }

    private static void enEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    private static Date dia(long d) {
        Calendar c = new GregorianCalendar(2024, Calendar.JANUARY, 1);
        // dia(45) is the newest Norte row, which the first test reads back formatted as
        // day/month/year.
        c.add(Calendar.DAY_OF_MONTH, (int) d);
        return c.getTime();
    }

    private static List<Long> folios(long... f) {
        List<Long> l = new ArrayList<>();
        for (long x : f) {
            l.add(x);
        }
        return l;
    }

    /**
     * Inclusive descending range, matching the newest-first order of the table.
     */
    private static List<Long> desde(long mayor, long menor) {
        List<Long> l = new ArrayList<>();
        for (long f = mayor; f >= menor; f--) {
            l.add(f);
        }
        return l;
    }

    @SuppressWarnings("unchecked")
    private <T extends Component> T comp(String nombre) {
        return (T) buscar(dialogo.getContentPane(), nombre);
    }

    private static Component buscar(Container c, String nombre) {
        for (Component h : c.getComponents()) {
            // Depth-first search; the first component whose name matches wins.
            Component r = nombre.equals(h.getName()) ? h : h instanceof Container ? buscar((Container) h, nombre) : null;
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The folios the table shows, top to bottom. */
    private List<Long> filas() throws Exception {
        List<Long> l = new ArrayList<>();
        enEdt(() -> {
            JTable t = comp("tSolicitudes");
            for (int i = 0; i < t.getRowCount(); i++) {
                // Column 1 holds the folio; column 0 holds the date.
                l.add((Long) t.getValueAt(i, 1));
            }
        });
        return l;
    }

    /** The key as it reaches the component that has the focus. */
    private void tecla(String nombre, int codigo) throws Exception {
        enEdt(() -> {
            Component c = comp(nombre);
            // redispatchEvent hands the key to c as if it had the focus, so the bindings of c, its
            // ancestors and the window run without real focus.
            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c,
                    new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED));
        });
    }

    private void dobleClic() {
        JTable t = comp("tSolicitudes");
        // Only a MOUSE_CLICKED event with a count of 2 is sent, with no press or release, so the
        // selection stays whatever was set before.
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
    }

    @Test
    public void abrirListaLasRecibidasVigentesDeLaSucursalConFechaDiaMesAnio() throws Exception {
        // The default view is received Vigente requests: 45 rows, and page 0 shows folios 45 to
        // 26. 101 is cancelled, 102 was sent, and 103 belongs to other branches.
        assertEquals(desde(45, 26), filas());
        enEdt(() -> {
            JTable t = comp("tSolicitudes");
            assertEquals("15/02/2024", ((JLabel) t.prepareRenderer(t.getCellRenderer(0, 0), 0, 0)).getText());
        });
    }

    @Test
    public void escapeOcultaElDialogoYAbrirLoMuestraOtraVez() throws Exception {
        tecla("tSolicitudes", KeyEvent.VK_ESCAPE);
        assertFalse(dialogo.isVisible());
        enEdt(dialogo::abrir);
        tecla("tfBuscar", KeyEvent.VK_ESCAPE);
        assertFalse(dialogo.isVisible());
    }

    @Test
    public void enterYDobleClicEntreganLaFilaElegidaYOcultan() throws Exception {
        // Row 2 is folio 43 and row 0, chosen later, is folio 45, hence [43, 45] in delivery
        // order.
        enEdt(() -> ((JTable) comp("tSolicitudes")).setRowSelectionInterval(2, 2));
        tecla("tSolicitudes", KeyEvent.VK_ENTER);
        assertFalse(dialogo.isVisible());
        enEdt(() -> {
            dialogo.abrir();
            ((JTable) comp("tSolicitudes")).setRowSelectionInterval(0, 0);
            dobleClic();
        });
        assertFalse(dialogo.isVisible());
        assertEquals(folios(43, 45), Arrays.asList(elegidas.get(0).getFolio(), elegidas.get(1).getFolio()));
    }

    @Test
    public void sinFilaElegidaNoEntregaNada() throws Exception {
        // With no row selected, neither Enter nor double click delivers anything, and the dialog
        // stays open.
        tecla("tSolicitudes", KeyEvent.VK_ENTER);
        enEdt(this::dobleClic);
        assertTrue(elegidas.isEmpty());
        assertTrue(dialogo.isVisible());
    }

    @Test
    public void buscarPorFolioSucursalOrigenOComentarioSinDistinguirMayusculas() throws Exception {
        enEdt(() -> ((JTextField) comp("tfBuscar")).setText("urGENte"));
        assertEquals(folios(7), filas());
        // "10" matches only folio 10 among received Vigente rows: 101 is cancelled and 102 and 103
        // are not received by branch 7. After "Ambos", "SUR" matches 101 through aliasOri.
        enEdt(() -> ((JTextField) comp("tfBuscar")).setText("10"));
        assertEquals(folios(10), filas());
        enEdt(() -> {
            ((JComboBox<?>) comp("cbEst1")).setSelectedItem("Ambos");
            ((JTextField) comp("tfBuscar")).setText("SUR");
        });
        assertEquals(folios(101), filas());
    }

    @Test
    public void elEstadoFiltraCanceladasOAmbas() throws Exception {
        enEdt(() -> ((JComboBox<?>) comp("cbEst1")).setSelectedItem("Cancelado"));
        assertEquals(folios(101), filas());
        // Under "Ambos", 101 is newest and comes first, so only 45 to 27 fit in the remaining 19
        // rows.
        enEdt(() -> ((JComboBox<?>) comp("cbEst1")).setSelectedItem("Ambos"));
        List<Long> esperadas = desde(45, 27);
        esperadas.add(0, 101L);
        assertEquals(esperadas, filas());
    }

    @Test
    public void lasFechasIncluyenAmbosExtremos() throws Exception {
        enEdt(() -> {
            ((JXDatePicker) comp("dpFechaIni")).setDate(dia(10));
            ((JXDatePicker) comp("dpFechaFin")).setDate(dia(12));
        });
        // Both ends are inclusive; clearing the start leaves 12 rows, which fit on one page.
        assertEquals(folios(12, 11, 10), filas());
        enEdt(() -> ((JXDatePicker) comp("dpFechaIni")).setDate(null));
        assertEquals(desde(12, 1), filas());
    }

    @Test
    public void lasEnviadasSonLasDeOrigenEnLaSucursalYSeFiltranPorDestino() throws Exception {
        // "Enviadas" filters on origin branch 7, so only 102 (destination Norte) shows, and "sur"
        // finds nothing.
        enEdt(() -> dialogo.getSolicitudTraspasoController().setType("Enviadas"));
        assertEquals(folios(102), filas());
        enEdt(() -> dialogo.getSolicitudTraspasoController().setBusquedaDestino("sur"));
        assertEquals(folios(), filas());
        enEdt(() -> dialogo.getSolicitudTraspasoController().setBusquedaDestino("NORTE"));
        assertEquals(folios(102), filas());
    }

    @Test
    public void avPagYRePagRecorrenLasPaginasSinPasarDeLosExtremos() throws Exception {
        // PgUp on page 0 is ignored. The third PgDn finds no next page and stays on folios 5 to 1,
        // so the final PgUp returns to page 1.
        tecla("tfBuscar", KeyEvent.VK_PAGE_UP);
        assertEquals(desde(45, 26), filas());
        tecla("tfBuscar", KeyEvent.VK_PAGE_DOWN);
        assertEquals(desde(25, 6), filas());
        tecla("tfBuscar", KeyEvent.VK_PAGE_DOWN);
        tecla("tfBuscar", KeyEvent.VK_PAGE_DOWN);
        assertEquals(desde(5, 1), filas());
        tecla("tfBuscar", KeyEvent.VK_PAGE_UP);
        assertEquals(desde(25, 6), filas());
    }

    @Test
    public void conElFocoEnLaTablaAvPagYElBotonSiguientePasanDePagina() throws Exception {
        // The table's own binding and the bSiguiente and bAnterior buttons reach the same
        // controller and page together.
        tecla("tSolicitudes", KeyEvent.VK_PAGE_DOWN);
        assertEquals(desde(25, 6), filas());
        enEdt(() -> ((AbstractButton) comp("bSiguiente")).doClick());
        assertEquals(desde(5, 1), filas());
        enEdt(() -> ((AbstractButton) comp("bAnterior")).doClick());
        assertEquals(desde(25, 6), filas());
    }
}
