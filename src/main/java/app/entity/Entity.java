/*
 * Marker interface with no members, giving unrelated entity types one shared static type.
 */
package app.entity;

public interface Entity {
}
