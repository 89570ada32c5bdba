/*
 * Local EJB contract for creating, finding, listing, updating and deleting entities keyed by a
 * serializable primary key; create declares DuplicateEntityException.
 */
package org.jalnevan.util.model;

import java.io.Serializable;
import java.util.List;

import javax.ejb.Local;

import org.jalnevan.util.exceptions.DuplicateEntityException;

@Local
public interface LocalBaseEntityDAO<E extends BaseEntity, BaseEntityPK extends Serializable> {

    void create(E entity) throws DuplicateEntityException;

    BaseEntity find(BaseEntityPK primaryKey);

    List<BaseEntity> findAll();

    void update(BaseEntity entity);

    void delete(BaseEntity entity);
}
