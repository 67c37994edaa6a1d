/*
 * A single callback giving the position of the removed queue entry.
 */
package it.dorriza.euleriaapp.interfaces;

/**
 * Told when an exercise is removed from the queue.
 */
public interface ExQueueInterface {
    void onItemDeleteClick(int position);
}
