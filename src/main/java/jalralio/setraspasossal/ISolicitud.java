/*
 * Callback through which DSelSolicitud hands its caller the request the user confirmed.
 */
package jalralio.setraspasossal;

import jalralio.smodulos.jpa.SolicitudTraspaso;

/**
 * Handed in by the caller of DSelSolicitud, which passes it the confirmed request.
 */
public interface ISolicitud {
    void setSolicitud(SolicitudTraspaso solicitud);
}
