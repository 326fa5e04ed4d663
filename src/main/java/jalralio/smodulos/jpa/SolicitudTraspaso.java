/*
 * JPA entity for one transfer request: its day, folio, origin and destination branch ids with
 * display aliases, an optional comment and its state. Fields are set only through the constructor,
 * and the getters only read. The controller's JPQL names the fields sucOriId, sucDesId, estado,
 * fecha, folio, aliasOri, aliasDes and comentario, so renaming any of them breaks those queries.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A request to move goods from an origin branch to a destination branch. estado is "Vigente" or
 * "Cancelado".
 */
@Entity
@Table(name = "solicitud_traspaso")
public class SolicitudTraspaso implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Generated by the provider on persist; folio is a separate number that users see and search.
     */
    @Id
    @GeneratedValue
    @Column(name = "id")
    private Long id;
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
    private Date fecha;
    @Column(name = "folio")
    private Long folio;
    @Column(name = "suc_ori_id")
    private Integer sucOriId;
    @Column(name = "alias_ori")
    private String aliasOri;
    @Column(name = "suc_des_id")
    private Integer sucDesId;
    @Column(name = "alias_des")
    private String aliasDes;
    /**
     * May be null; both the example and the test store rows without a comment.
     */
    @Column(name = "comentario")
    private String comentario;
    @Column(name = "estado")
    private String estado;

    public SolicitudTraspaso() {
    }

    /**
     * Leaves id null so that persist generates it.
     */
    public SolicitudTraspaso(Date fecha, Long folio, Integer sucOriId, String aliasOri, Integer sucDesId, String aliasDes, String comentario, String estado) {
        this.fecha = fecha;
        this.folio = folio;
        this.sucOriId = sucOriId;
        this.aliasOri = aliasOri;
        this.sucDesId = sucDesId;
        this.aliasDes = aliasDes;
        this.comentario = comentario;
        this.estado = estado;
    }

    public Date getFecha() {
        return fecha;
    }

    public Long getFolio() {
        return folio;
    }

    public String getAliasOri() {
        return aliasOri;
    }

    public String getAliasDes() {
        return aliasDes;
    }

    public String getComentario() {
        return comentario;
    }
}
