/*
 * Immutable record of one character's stats, filled once by the constructor and only read through
 * getters afterwards.
 */
package app.character;

/**
 * One entry of characters.json, as GameData.load reads it.
 */
public final class CharacterInfo {
    private final String name;
    private final int cosmeticAmount;
    /**
     * Read back through isActive; Player passes the other stats into its shooter fields.
     */
    private final boolean powerType;
    private final float speed;
    private final long attackCooldown;
    private final int maxHealth;
    private final int damage;
    /**
     * Shots per magazine; Player uses it as clipSize and starts with a full clip.
     */
    private final int clip;

    public CharacterInfo(String name, int cosmeticAmount, boolean powerType, float speed,
                         long attackCooldown, int maxHealth, int damage, int clip) {
        this.name = name;
        this.cosmeticAmount = cosmeticAmount;
        this.powerType = powerType;
        this.speed = speed;
        this.attackCooldown = attackCooldown;
        this.maxHealth = maxHealth;
        this.damage = damage;
        this.clip = clip;
    }

    public String getName() {
        return name;
    }

    public int getCosmeticAmount() {
        return cosmeticAmount;
    }

    /**
     * True for a power the player holds down to use.
     */
    public boolean isActive() {
        return powerType;
    }

    public int getSpeed() {
        // Truncates toward zero, so a stored speed of 2.9 is reported as 2.
        return (int) speed;
    }

    public long getAttackCooldown() {
        return attackCooldown;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    /**
     * The damage of one shot.
     */
    public int getDamage() {
        // Player copies this into shotType rather than into a damage field.
        return damage;
    }

    public int getClip() {
        return clip;
    }
}
