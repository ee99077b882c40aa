/*
 * Home interface whose create() returns a TTAAlsbEJBRemote reference; clients call it before any
 * business method.
 */
package cat.gencat.justicia.tta.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TTAAlsbEJBRemoteHome  extends EJBHome{
	/**
	 * Creación remota del EJB
	 */
	public TTAAlsbEJBRemote create() throws CreateException, RemoteException;
}
