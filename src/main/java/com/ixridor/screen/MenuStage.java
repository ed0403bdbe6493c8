/*
 * Builds the main menu stage. It loads the scene named "MainScene" through its own resource
 * manager, wraps the scene root in a colored background group, and attaches touch listeners to
 * composite items found by id. Each of the four difficulty buttons fades the whole stage out and
 * then switches the game to a PlayScreen with a level value. The other buttons share one Click
 * listener, which picks its action from the actor name that getCompositeItem sets. Buttons grow on
 * press and shrink back on release through setScale and setNormal. The game's sound preference
 * both gates the click sound and selects the sound icon.
 */
package com.ixridor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.melnonex.run.HelpScreen;
import com.melnonex.run.HitThemGame;
import com.melnonex.run.PlayScreen;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;

public class MenuStage extends Stage {

    /**
     * Each of these strings is used twice: as the id looked up in the scene and as the actor name
     * that Click.clicked compares against, so changing one changes both the lookup and the
     * dispatch.
     */
    public String SHARE = "share";
    public String ACHIEVEMENT = "achi";
    public String RATEUS = "rateus";

    public String LEADERBOARD = "leaderboard";
    public String SOUND = "sound";
    public String HOWTOPLAY = "howtoplay";

    Viewport viewport;

    HitThemGame game;

    CustomResourceManager resourceManager;
    SceneLoader sceneLoader;

    /**
     * Background holder that receives the loaded scene root; it is disposed together with the
     * stage.
     */
    CustomBackgroundGroup group;

    CompositeItem medium;
    CompositeItem hard;
    CompositeItem easy;
    CompositeItem insane;
    CompositeItem achievement;
    CompositeItem rateus;
    CompositeItem share;
    CompositeItem sound;
    CompositeItem howtoPlay;
    /**
     * Two icons for the sound button, swapped into its first child image whenever the preference
     * changes.
     */
    Drawable soundOn;

    Drawable soundOff;

    public MenuStage(HitThemGame game, Viewport viewport) {
        super(viewport);
        this.game = game;

        // All resources must be loaded before the SceneLoader is built on this manager and loads
        // "MainScene", because the item lookups and sound icons below read from that scene and its
        // regions.
        resourceManager = new CustomResourceManager();
        resourceManager.initAllResources();
        sceneLoader = new SceneLoader(resourceManager);
        sceneLoader.loadScene("MainScene");

        group = new CustomBackgroundGroup(game);

        // The group is sized 640 by 1136 and then takes the whole loaded scene as one child, so
        // every menu item moves, fades and draws with it.
        group.setWidth(640);
        group.setHeight(1136);
        group.addActor(sceneLoader.getRoot());

        addActor(group);

        // valueOf reads an RRGGBBAA hex string; the final pair here makes the background opaque.
        group.setBackgroundColor(Color.valueOf("d3c989ff"));

        // Makes this stage the input target; without it none of the listeners below would receive
        // touches.
        Gdx.input.setInputProcessor(this);

        medium = getCompositeItem("medium");
        medium.addListener(new ClickListener() {
                               @Override
                               public boolean touchDown(InputEvent event, float x, float y,
                                                        int pointer, int button) {
                                   // Pressing enlarges the button to 1.15 and plays the click only
                                   // when sound is enabled.
                                   setScale(medium, 1.15f);
                                   if(MenuStage.this.game.getPreference().getSound())
                                       MenuStage.this.game.clickButton.play();
                                   // addAction here is the stage's own, so the fade applies to the
                                   // stage root. The sequence runs the custom action only after
                                   // the 0.5 second fade, and act returning true finishes it after
                                   // one call, so setScreen runs once. The screen switch starts on
                                   // press, not on release, and 3 is handed to PlayScreen.
                                   addAction(Actions.sequence(
                                           Actions.fadeOut(0.5f, Interpolation.exp5In),
                                           new Action() {
                                               @Override
                                               public boolean act(float delta) {
                                                   game.setScreen(new PlayScreen(game, 3));
                                                   return true;
                                               }
                                           }

                                   ));

                                   return super.touchDown(event, x, y, pointer, button);

                               }

                               @Override
                               public void touchUp(InputEvent event, float x, float y,
                                                   int pointer, int button) {
                                   // Release restores scale 1 even if the pointer was dragged off
                                   // the button.
                                   setNormal(medium);
                                   super.touchUp(event, x, y, pointer, button);
                               }

                           }

        );

        hard = getCompositeItem("hard");
        hard.addListener(new ClickListener() {
                             @Override
                             public boolean touchDown(InputEvent event, float x, float y,
                                                      int pointer, int button) {
                                 setScale(hard, 1.15f);
                                 if(game.getPreference().getSound())
                                     game.clickButton.play();
                                 // Same fade-then-switch as the medium button, with 4 passed to
                                 // PlayScreen.
                                 addAction(Actions.sequence(
                                         Actions.fadeOut(0.5f, Interpolation.exp5In),
                                         new Action() {
                                             @Override
                                             public boolean act(float delta) {
                                                 game.setScreen(new PlayScreen(game, 4));
                                                 return true;
                                             }
                                         }

                                 ));
                                 return super.touchDown(event, x, y, pointer, button);

                             }

                             @Override
                             public void touchUp(InputEvent event, float x, float y,
                                                 int pointer, int button) {
                                 setNormal(hard);
                                 super.touchUp(event, x, y, pointer, button);
                             }

                         }

        );

        easy = getCompositeItem("easy");
        easy.addListener(new ClickListener() {
                             @Override
                             public boolean touchDown(InputEvent event, float x, float y,
                                                      int pointer, int button) {
                                 setScale(easy, 1.15f);
                                 if(game.getPreference().getSound())
                                     game.clickButton.play();
                                 // Same fade-then-switch, with 2 passed to PlayScreen.
                                 addAction(Actions.sequence(
                                         Actions.fadeOut(0.5f, Interpolation.exp5In),
                                         new Action() {
                                             @Override
                                             public boolean act(float delta) {
                                                 game.setScreen(new PlayScreen(game, 2));
                                                 return true;
                                             }
                                         }

                                 ));
                                 return super.touchDown(event, x, y, pointer, button);

                             }

                             @Override
                             public void touchUp(InputEvent event, float x, float y,
                                                 int pointer, int button) {
                                 setNormal(easy);
                                 super.touchUp(event, x, y, pointer, button);
                             }

                         }

        );

        insane = getCompositeItem("insane");
        insane.addListener(new ClickListener() {
                               @Override
                               public boolean touchDown(InputEvent event, float x, float y,
                                                        int pointer, int button) {
                                   setScale(insane, 1.15f);
                                   if(game.getPreference().getSound())
                                       game.clickButton.play();
                                   // Same fade-then-switch, with 5 passed to PlayScreen.
                                   addAction(Actions.sequence(
                                           Actions.fadeOut(0.5f, Interpolation.exp5In),
                                           new Action() {
                                               @Override
                                               public boolean act(float delta) {
                                                   game.setScreen(new PlayScreen(game, 5));
                                                   return true;
                                               }
                                           }

                                   ));

                                   return super.touchDown(event, x, y, pointer, button);

                               }

                               @Override
                               public void touchUp(InputEvent event, float x, float y,
                                                   int pointer, int button) {
                                   setNormal(insane);
                                   super.touchUp(event, x, y, pointer, button);
                               }

                           }

        );


        // create click
        Click click = new Click();

        // achievements
        achievement = getCompositeItem(ACHIEVEMENT);
        // rate app
        rateus = getCompositeItem(RATEUS);
        // share item
        share = getCompositeItem(SHARE);
        // create sound
        sound = getCompositeItem(SOUND);
        // create how to play
        howtoPlay = getCompositeItem(HOWTOPLAY);

        // One Click instance serves all five items and tells them apart through
        // event.getListenerActor().
        achievement.addListener(click);
        rateus.addListener(click);
        share.addListener(click);
        sound.addListener(click);
        howtoPlay.addListener(click);

        soundOn = new TextureRegionDrawable(resourceManager.getTextureRegion("sound"));
        soundOff= new TextureRegionDrawable(resourceManager.getTextureRegion("sound-off"));

        // The icon starts out matching the stored preference; the cast requires the first child of
        // the sound composite to be an ImageItem.
        if(MenuStage.this.game.getPreference().getSound()){
            ((ImageItem)sound.getItems().get(0)).setDrawable(soundOn);
        }else{
            ((ImageItem)sound.getItems().get(0)).setDrawable(soundOff);
        }

        // The difficulty buttons arrive from four sides in 0.4 seconds; the lower items rise by
        // 200, or 100 for sound, with elastic easing staggered from 1.2 to 2 seconds.
        startAnimation(medium, -120, 0, 0.4f, Interpolation.circleIn);
        startAnimation(hard, 120, 0, 0.4f, Interpolation.circleIn);
        startAnimation(easy, 0, 120, 0.4f, Interpolation.circleIn);
        startAnimation(insane, 0, -120, 0.4f, Interpolation.circleIn);
        startAnimation(achievement, 0, 200, 1.2f, Interpolation.elasticOut);
        startAnimation(rateus, 0, 200, 1.5f, Interpolation.elasticOut);
        startAnimation(share, 0, 200, 2f, Interpolation.elasticOut);
        startAnimation(sound, 0, 100, 1.5f, Interpolation.elasticOut);
    }

    /**
     * Two separate actions run together. The first is an instant moveBy that shifts the item by
     * minus the offset, and the second moves it back by the offset over time with the given
     * easing, so the item ends where the scene placed it. For medium, offsetX -120 first puts it
     * 120 units to the right, then it slides 120 left in 0.4 seconds.
     */
    public void startAnimation(CompositeItem item, float offsetX, float offsetY, float time, Interpolation interpolation) {
        item.addAction(Actions.sequence(Actions.moveBy(-offsetX, -offsetY)));
        item.addAction(Actions.sequence(Actions.moveBy(offsetX, offsetY, time, interpolation)));
    }

    private void setScale(CompositeItem button, float scale) {
        // Centering the origin first makes the scale grow outward around the middle rather than
        // from the bottom-left corner; scaleTo then tweens to the target over 0.1 seconds.
        button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);
        button.addAction(Actions.sequence(
                Actions.scaleTo(scale, scale, 0.1f))


        );

    }

    /**
     * Tweens back to scale 1 over 0.1 seconds, around the center origin that setScale left in
     * place.
     */
    private void setNormal(CompositeItem button) {

        button.addAction(Actions.sequence(
                Actions.scaleTo(1, 1, 0.1f)
        ));

    }

    private CompositeItem getCompositeItem(String name) {
        // Finds the composite by its scene id and stores that id as the actor name, which
        // Click.clicked later reads to decide what to do.
        CompositeItem item = sceneLoader.sceneActor.getCompositeById(name);
        item.setName(name);
        return item;
    }

    @Override
    public void draw() {
        super.draw();
    }

    @Override
    public void dispose() {
        // Releases the loaded resources and the background group before the stage's own disposal.
        resourceManager.dispose();
        group.dispose();
        super.dispose();
    }

    /**
     * Shared listener for the non-difficulty buttons; press and release scale whichever actor it
     * is attached to, up to 1.2 and back.
     */
    public class Click extends ClickListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            CompositeItem item = (CompositeItem) event.getListenerActor();
            setScale(item, 1.2f);
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y,
                            int pointer, int button) {
            CompositeItem item = (CompositeItem) event.getListenerActor();
            setNormal(item);
            super.touchUp(event, x, y, pointer, button);
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // clicked fires after a press is released over the same actor. The click sound follows
            // the preference as it was before any toggle, so turning sound off still plays this
            // click and turning it on does not.
            if(game.getPreference().getSound())
                game.clickButton.play();
            String name = event.getListenerActor().getName();
            CompositeItem item = (CompositeItem) event.getListenerActor();
            // Rate and share go through the game's adShower and do nothing when none was set.
            if (name.equals(RATEUS)) {
                if (game.adShower != null) {
                    game.adShower.rateApp();
                }
            } else if (name.equals(SHARE)) {
                if (game.adShower != null) {
                    game.adShower.shareApp();
                }
            } else if (name.equals(SOUND)) {
                // Flips the stored preference and swaps the icon in the same step, so the image
                // stays in line with the setting.
                if(game.getPreference().getSound()){
                    game.getPreference().setSound(false);
                    ((ImageItem)item.getItems().get(0)).setDrawable(soundOff);
                }else{
                    game.getPreference().setSound(true);
                    ((ImageItem)item.getItems().get(0)).setDrawable(soundOn);
                }
            } else if (name.equals(HOWTOPLAY)) {
                // Fades the stage out over 0.5 seconds, then opens the help screen once.
                addAction(Actions.sequence(
                        Actions.fadeOut(0.5f, Interpolation.exp5In),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                game.setScreen(new HelpScreen(game));
                                return true;
                            }
                        }

                ));
            }

        }

    }
}
