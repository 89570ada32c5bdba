package org.jalnevan.util.model;

/**
 * Marker interface for entities belonging to the domain model
 */

public interface BaseEntity {

}
