// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerFishEvent {
    /**
     * Bukkit's State has more values, such as IN_GROUND and FAILED_ATTEMPT.
     */
    public enum State { FISHING, CAUGHT_FISH, CAUGHT_ENTITY }

    private final Player player;
    private final Object caught;
    private final State state;

    public PlayerFishEvent(Player player, Object caught, State state) {
        this.player = player;
        this.caught = caught;
        this.state = state;
    }

    public Player getPlayer() { return player; }
    public Object getCaught() { return caught; }
    public State getState() { return state; }
}
