/*
 * Holds the filters (branch, direction, state, text, dates) and the current page of matching
 * requests, published as the bound property "listaElementos". Every filter setter fires its own
 * change and then calls buscar, which resets to page 0; cargar rebuilds the JPQL from only the
 * active filters. actionPerformed moves pagina using haySiguiente from the last load. Nothing is
 * queried until both the factory and sucursal_ID are set, and each load uses and closes its own
 * EntityManager.
 */
package jalralio.smodulos.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TemporalType;
import javax.persistence.TypedQuery;

import jalralio.smodulos.jpa.SolicitudTraspaso;

/**
 * The requests of one branch, one page at a time. Each filter setter reads the list again from
 * its first page; the action commands "PGUP" and "PGDN" move between pages.
 */
public class SolicitudTraspasoController implements ActionListener {
    /** About the number of rows the table of DSelSolicitud shows. */
    public static final int TAM_PAGINA = 20;
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private EntityManagerFactory emf;
    /**
     * Starts as an empty list, so listeners and getters see a non-null list before the first load.
     */
    private List<SolicitudTraspaso> listaElementos = new ArrayList<>();
    private String busqueda;
    private String busquedaDestino;
    private String estado;
    private Date fini;
    private Date ffin;
    private String type;
    private Integer sucursal_ID;
    /**
     * Zero-based page index; haySiguiente is recomputed by every successful load.
     */
    private int pagina;
    private boolean haySiguiente;

    public SolicitudTraspasoController() {
    }

    /**
     * This load returns early while sucursal_ID is null, so the factory and branch setters may be
     * called in either order.
     */
    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
        buscar();
    }

    public List<SolicitudTraspaso> getListaElementos() {
        return listaElementos;
    }

    public void setListaElementos(List<SolicitudTraspaso> listaElementos) {
        List<SolicitudTraspaso> oldListaElementos = this.listaElementos;
        this.listaElementos = listaElementos;
        // PropertyChangeSupport skips the event when old and new are equal. Two empty lists are
        // equal, so going from no rows to no rows fires nothing. SolicitudTraspaso keeps identity
        // equality, so pages from separate loads compare unequal.
        propertyChangeSupport.firePropertyChange("listaElementos", oldListaElementos, listaElementos);
    }

    public String getBusqueda() {
        return busqueda;
    }

    public void setBusqueda(String busqueda) {
        String oldBusqueda = this.busqueda;
        this.busqueda = busqueda;
        propertyChangeSupport.firePropertyChange("busqueda", oldBusqueda, busqueda);
        // Reloads even when the value is unchanged, and always from page 0.
        buscar();
    }

    public void setBusquedaDestino(String busquedaDestino) {
        String oldBusquedaDestino = this.busquedaDestino;
        this.busquedaDestino = busquedaDestino;
        propertyChangeSupport.firePropertyChange("busquedaDestino", oldBusquedaDestino, busquedaDestino);
        buscar();
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        String oldEstado = this.estado;
        this.estado = estado;
        propertyChangeSupport.firePropertyChange("estado", oldEstado, estado);
        buscar();
    }

    public Date getFini() {
        return fini;
    }

    public void setFini(Date fini) {
        Date oldFini = this.fini;
        this.fini = fini;
        propertyChangeSupport.firePropertyChange("fini", oldFini, fini);
        buscar();
    }

    public Date getFfin() {
        return ffin;
    }

    public void setFfin(Date ffin) {
        Date oldFfin = this.ffin;
        this.ffin = ffin;
        propertyChangeSupport.firePropertyChange("ffin", oldFfin, ffin);
        buscar();
    }

    /**
     * "Recibidas" filters on the destination branch; any other value, null included, filters on
     * the origin branch.
     */
    public void setType(String type) {
        String oldType = this.type;
        this.type = type;
        propertyChangeSupport.firePropertyChange("type", oldType, type);
        buscar();
    }

    public void setSucursal_ID(Integer sucursal_ID) {
        Integer oldSucursal_ID = this.sucursal_ID;
        this.sucursal_ID = sucursal_ID;
        propertyChangeSupport.firePropertyChange("sucursal_ID", oldSucursal_ID, sucursal_ID);
        buscar();
    }

    /** "PGDN" shows the next page when there is one, "PGUP" the previous one. */
    @Override
    public void actionPerformed(ActionEvent e) {
        // haySiguiente stops "PGDN" at the last page and pagina > 0 stops "PGUP" at the first; any
        // other command is ignored.
        if ("PGDN".equals(e.getActionCommand()) && haySiguiente) {
            pagina++;
            cargar();
        } else if ("PGUP".equals(e.getActionCommand()) && pagina > 0) {
            pagina--;
            cargar();
        }
    }

    private void buscar() {
        pagina = 0;
        cargar();
    }

    /**
     * null and "" both mean no filter for that field.
     */
    private static boolean vacio(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Reads the current page, newest first. One row past the page tells whether there is a next
     * one.
     */
    private void cargar() {
        // Returning here keeps the previous list and haySiguiente untouched.
        if (emf == null || sucursal_ID == null) {
            return;
        }
        // Any other estado, such as null or "Ambos", adds no state condition and so shows both.
        boolean porEstado = "Vigente".equals(estado) || "Cancelado".equals(estado);
        // Each named parameter appears only with its condition. The setParameter calls below must
        // test the same conditions, because setting a parameter the query lacks throws
        // IllegalArgumentException.
        String jpql = "SELECT s FROM SolicitudTraspaso s WHERE "
                + ("Recibidas".equals(type) ? "s.sucDesId" : "s.sucOriId") + " = :suc"
                + (porEstado ? " AND s.estado = :estado" : "")
                + (vacio(busqueda) ? "" : " AND (LOCATE(:bus, LOWER(CONCAT(s.folio, ''))) > 0"
                        + " OR LOCATE(:bus, LOWER(s.aliasOri)) > 0 OR LOCATE(:bus, LOWER(s.comentario)) > 0)")
                + (vacio(busquedaDestino) ? "" : " AND LOCATE(:busDes, LOWER(s.aliasDes)) > 0")
                + (fini == null ? "" : " AND s.fecha >= :fini")
                + (ffin == null ? "" : " AND s.fecha <= :ffin")
                + " ORDER BY s.fecha DESC, s.folio DESC";
        EntityManager em = emf.createEntityManager();
        try {
            TypedQuery<SolicitudTraspaso> q = em.createQuery(jpql, SolicitudTraspaso.class);
            q.setParameter("suc", sucursal_ID);
            if (porEstado) {
                q.setParameter("estado", estado);
            }
            if (!vacio(busqueda)) {
                q.setParameter("bus", busqueda.toLowerCase());
            }
            if (!vacio(busquedaDestino)) {
                q.setParameter("busDes", busquedaDestino.toLowerCase());
            }
            if (fini != null) {
                // TemporalType.DATE matches the day-only column, so both ends are inclusive; equal
                // fini and ffin select that one day.
                q.setParameter("fini", fini, TemporalType.DATE);
            }
            if (ffin != null) {
                q.setParameter("ffin", ffin, TemporalType.DATE);
            }
            // With TAM_PAGINA 20 and 45 rows: page 0 reads 21 rows, so haySiguiente is true and 20
            // are shown. Page 2 starts at row 40 and reads 5, so haySiguiente becomes false.
            q.setFirstResult(pagina * TAM_PAGINA);
            q.setMaxResults(TAM_PAGINA + 1);
            List<SolicitudTraspaso> filas = q.getResultList();
            haySiguiente = filas.size() > TAM_PAGINA;
            // Copying the sublist keeps the published list independent of the query's result list.
            setListaElementos(new ArrayList<>(filas.subList(0, Math.min(filas.size(), TAM_PAGINA))));
        } finally {
            em.close();
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
