package org.jalnevan.util.model;

import java.util.List;

import javax.ejb.Local;
import javax.persistence.Entity;

import org.jalnevan.util.exceptions.DuplicateEntityException;

/**
 * Basic Prototype implementing basic CRUD operations to any Entity
 */
@Local
public interface LocalEntityDAO<T extends Entity, EntityPK> {

    /**
     * Create new entity in the system within the EntityDAO set
     * @param entity Entity to be created
     * @throws org.jalnevan.util.exceptions.DuplicateEntityException
     */
    public void create(T entity) throws DuplicateEntityException;

    /**
     * Find the entity that refer to the given primary key
     * @param primaryKey Primary key that identify the specified entity
     * @return The initialized object as defined in the DAO set
     */
    public T find(EntityPK primaryKey);

    /**
     * Get all the occurrences in the system for the defined entity
     * @return EntityList as defined in the DAO set
     */
    public List<T> findAll();

    /**
     * Update entity in the system if needed
     * @param entity Entity to be updated
     */
    public void update(T entity);

    /**
     * Remove Entity from the system if needed
     * @param entity Entity to be deleted
     */
    public void delete(T entity);
}
